/*
 * Checks the travel-agency list: the first row's contact and tours, the address tap without a map
 * app, filtering by level and by keyword, and a pull-to-refresh that clears the search and
 * restores every level. A second test makes the level counts fail and checks that each refresh
 * still ends and the no-data frame shows.
 */
package com.dravevel.android.emergency.more.travel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.more.ListScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;

public class TravelActivityTest extends ListScreens {

    @Test
    public void theAgenciesShowTheirContactAndToursAndPullingRefreshesEveryLevel() {
        TravelActivity travel = fromHome(TravelActivity.class, TRAVEL);
        RecyclerView list = loaded(travel, R.id.travel_level_recycler, R.id.travel_recycler, 4, "*全部 4家, 5A 0家, 4A 1家, 3A 3家",
                "达州市中国旅行社 4A 郭平 0818-3612791 四川省达州市通川区朝阳西路56号 11团 · 198人", R.id.item_travel_name,
                R.id.item_travel_level, R.id.item_travel_contact_name, R.id.item_travel_phone, R.id.item_travel_address, R.id.item_travel_team);
        // With no map app installed, the address tap only shows a toast.
        row(list, 0).findViewById(R.id.item_travel_address).performClick();
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        RecyclerView levels = travel.findViewById(R.id.travel_level_recycler);
        // Level row 3 is 3A, which holds 3 of the 4 agencies.
        row(levels, 3).performClick();
        rows(list, 3);
        search(travel, "巴山");
        rows(list, 1);
        travel.onRefresh(); // pull to refresh
        assertEquals("", text(travel, R.id.search_et_input));
        rows(list, 4);
        assertEquals("*全部 4家, 5A 0家, 4A 1家, 3A 3家", levels(levels));
    }

    @Test
    public void aLevelCountErrorEmptiesTheLevelsAndEachRefreshEnds() {
        TravelActivity travel = fromHome(TravelActivity.class, TRAVEL);
        RecyclerView levels = travel.findViewById(R.id.travel_level_recycler);
        SwipeRefreshLayout swipe = travel.findViewById(R.id.travel_swipe_refresh);
        rows(travel.findViewById(R.id.travel_recycler), 4);
        // An expired appKey makes the requests behind the refresh fail.
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        for (int i = 0; i < 2; i++) { // the second refresh starts with no levels
            // Setting the spinner on first means the wait below proves the activity itself turned
            // it off after the failed answer.
            swipe.setRefreshing(true);
            travel.onRefresh();
            idleUntil("the refresh's end", () -> !swipe.isRefreshing() && levels.getAdapter().getItemCount() == 0);
        }
        // Once the levels are empty and the refresh has ended, the no-data frame is shown.
        assertEquals(View.VISIBLE, travel.findViewById(R.id.frame_no_data).getVisibility());
    }
}
