/*
 * Checks the team list opened from the home screen's tour entry. It covers the total and update
 * time, search by keyword and by region, and paging: the province's 12 teams arrive as 10 rows and
 * then 2 more. It also checks that pull-to-refresh empties the search box, and that a failed
 * second page keeps the rows already shown. ListScreens supplies tap, rows, row, search and
 * pickRegion.
 */
package com.dravevel.android.emergency.more.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TeamActivityTest extends ListScreens {

    @Test
    public void theTeamsShowTheirTotalAndSearchByKeywordAndRegionAcrossPages() {
        tap(AppHarness.login().findViewById(R.id.index_tour_ll));
        TeamActivity teams = AppHarness.next(TeamActivity.class);
        RecyclerView list = teams.findViewById(R.id.team_recycler);
        rows(list, 9);
        assertEquals("达州市 9", texts(teams, R.id.search_tv_region, R.id.team_sum));
        assertTrue(text(teams, R.id.team_update_time).startsWith("数据更新："));
        // The first team runs from three days ago to two days ago, printed as ISO dates joined by
        // 至.
        assertEquals("武汉-巴山大峡谷二日游 未知 44人 " + LocalDate.now().minusDays(3) + "至" + LocalDate.now().minusDays(2),
                texts(row(list, 0), R.id.item_team_name, R.id.item_team_contact_name, R.id.item_team_num, R.id.item_team_time));

        search(teams, "重庆");
        rows(list, 3);
        assertEquals("3", text(teams, R.id.team_sum));
        // A second tap on the search icon brings back all 9 teams.
        tap(teams.findViewById(R.id.search_iv));
        rows(list, 9);

        pickRegion(teams, R.id.popup_region_prov, 0);
        // The province has 12 teams, but the first page shows only 10 rows, so the count alone
        // says the region changed.
        idleUntil("the province's teams", () -> text(teams, R.id.team_sum).equals("12"));
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, 9); // the last row of page 1 asks for page 2
        rows(list, 12);
        assertEquals("重庆-青城山都江堰二日游", text(row(list, 11), R.id.item_team_name));
    }

    @Test
    public void pullToRefreshEmptiesTheSearchBox() {
        tap(AppHarness.login().findViewById(R.id.index_tour_ll));
        TeamActivity teams = AppHarness.next(TeamActivity.class);
        RecyclerView list = teams.findViewById(R.id.team_recycler);
        rows(list, 9);
        search(teams, "一日游");
        idleUntil("the day trips", () -> list.getAdapter().getItemCount() < 9);
        // onRefresh is called directly, which does what the pull gesture would trigger.
        teams.onRefresh();
        rows(list, 9);
        assertEquals("", text(teams, R.id.search_et_input));
    }

    @Test
    public void aFailedNextPageKeepsTheLoadedTeams() {
        tap(AppHarness.login().findViewById(R.id.index_tour_ll));
        TeamActivity teams = AppHarness.next(TeamActivity.class);
        RecyclerView list = teams.findViewById(R.id.team_recycler);
        rows(list, 9);
        pickRegion(teams, R.id.popup_region_prov, 0);
        rows(list, 10);
        // An expired appKey makes the page-2 request fail.
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        row(list, 9); // asks for page 2
        // pageNo is read by reflection; the wait ends when it reads 1, and the list must still be
        // visible with the total of 12.
        idleUntil("page 2's answer", () -> (int) ReflectionHelpers.getField(teams, "pageNo") == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("12", text(teams, R.id.team_sum));
    }
}
