/*
 * Checks the scenic spot list, the screen with paging and following. It is opened from the More
 * tab, opened for a result from the video and monitor tabs, and built directly to see how it
 * handles failures. The first test runs one long sequence in which each step depends on the last:
 * region, level, keyword, a refresh back to the home region, page 2, a follow and an unfollow,
 * then opening a spot. Follows change on the server, so followed reads them back through the API,
 * and toggle is called at the end of each test that changed them to restore them.
 */
package com.dravevel.android.emergency.more.scenic;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.TabMainActivityTest;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.more.ListScreens;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScenicActivityTest extends ListScreens {

    /**
     * The row's text views in the order texts joins them, so each expected row string gives the
     * name, the level, five numbers, then the follow status.
     */
    private static final int[] ROW = {R.id.item_scenic_name, R.id.item_scenic_level, R.id.item_scenic_real_people,
            R.id.item_scenic_capacity, R.id.item_scenic_total_people, R.id.item_scenic_video, R.id.item_scenic_abnoraml,
            R.id.item_scenic_follow_status};

    @Test
    public void theSpotListFiltersSearchesPagesFollowsAndOpensASpot() {
        TabMainActivity main = AppHarness.login();
        // Tab 3 is the More tab; its scenic row starts ScenicActivity, which is then taken with
        // AppHarness.next.
        TabMainActivityTest.tap(main, 3).getView().findViewById(R.id.more_ll_scenic).performClick();
        ScenicActivity scenic = AppHarness.next(ScenicActivity.class);
        RecyclerView levels = scenic.findViewById(R.id.scenic_recyclerView_level);
        RecyclerView list = scenic.findViewById(R.id.scenic_recyclerView);
        // Only 10 of the 12 spots arrive at first; the page 2 step further down brings the other
        // 2.
        rows(list, 10);
        assertEquals("达州市", text(scenic, R.id.search_tv_region));
        assertEquals("*全部 12家, 5A 1家, 4A 5家, 3A 6家", levels(levels));
        assertEquals("巴山大峡谷 5A 3584 24300 12842 4 1 已关注", texts(row(list, 0), ROW));

        // Region index 2 is 宣汉县 here, and its level counts add up 1 + 3 + 1 = 5, matching the 5
        // rows.
        pickRegion(scenic, R.id.popup_region_dist, 2);
        assertEquals("宣汉县", text(scenic, R.id.search_tv_region));
        rows(list, 5);
        assertEquals("*全部 5家, 5A 1家, 4A 3家, 3A 1家", levels(levels));

        row(levels, 2).performClick();
        rows(list, 3);
        assertEquals("全部 5家, 5A 1家, *4A 3家, 3A 1家", levels(levels));
        assertEquals("洋烈水乡 4A 2199 12200 5904 1 0 已关注", texts(row(list, 0), ROW));
        // The keyword search runs within the picked level: one of the three 4A spots matches.
        search(scenic, "石林");
        rows(list, 1);
        assertEquals("马渡关石林", text(row(list, 0), R.id.item_scenic_name));
        scenic.findViewById(R.id.search_iv).performClick();
        assertEquals("", text(scenic, R.id.search_et_input));
        // Clearing the keyword keeps the region and the level, so the same 3 rows come back.
        rows(list, 3);

        scenic.onRefresh(); // pull to refresh: the home region, every level, no keyword
        assertEquals("达州市", text(scenic, R.id.search_tv_region));
        rows(list, 10);
        row(list, 9); // the last row of page 1 asks for page 2
        // Binding the last row brings in the next page: 10 + 2 = 12 rows, the home region's 全部
        // total.
        rows(list, 12);
        assertEquals("红军文化公园", text(row(list, 11), R.id.item_scenic_name));

        // Following needs no confirmation, while unfollowing asks first and its message is
        // checked; the server's list then includes 马渡关石林 and no longer includes 巴山大峡谷.
        row(list, 2).findViewById(R.id.item_scenic_follow_status_ll).performClick(); // 马渡关石林
        idleUntil("followed", () -> text(row(list, 2), R.id.item_scenic_follow_status).equals("已关注"));
        row(list, 0).findViewById(R.id.item_scenic_follow_status_ll).performClick(); // 巴山大峡谷
        assertEquals("取消关注后景区数据不受影响", confirm());
        idleUntil("unfollowed", () -> text(row(list, 0), R.id.item_scenic_follow_status).equals("关注"));
        assertEquals("[洋烈水乡, 马渡关石林, 真佛山, 莲花湖湿地公园]", followed().toString());

        // Tapping the row itself opens the details screen with the spot's sid and scode as extras.
        row(list, 0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScenicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("j001", details.getStringExtra("sid"));
        assertEquals("JQ511722001", details.getStringExtra("scode"));
        // j001 was unfollowed and j003 followed above, so toggling each one again undoes both
        // changes.
        toggle("j001", "j003");
    }

    @Test
    public void closingTheListOpenedFromTheVideoOrMonitorTabReloadsThatTab() {
        TabMainActivity main = AppHarness.login();
        int[][] tabs = {{1, R.id.video_follow_level, R.id.video_follow_scenic}, {2, R.id.monitor_follow_level, R.id.monitor_follow_scenic}};
        for (int[] tab : tabs) { // the tab's position is also the type it opens the list with
            View root = TabMainActivityTest.tap(main, tab[0]).getView();
            RecyclerView levels = root.findViewById(tab[1]);
            RecyclerView follows = root.findViewById(tab[2]);
            rows(follows, 4);
            // The last level entry opens the list for a result instead of filtering by level.
            row(levels, levels.getAdapter().getItemCount() - 1).performClick(); // 添加关注

            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(tab[0], intent.getIntExtra("type", 0));
            // Robolectric only records the started intent, so the test builds ScenicActivity from
            // that intent to stand in for the opened screen.
            ActivityController<ScenicActivity> controller = Robolectric.buildActivity(ScenicActivity.class, intent).setup();
            RecyclerView list = controller.get().findViewById(R.id.scenic_recyclerView);
            rows(list, 10);
            row(list, 2).findViewById(R.id.item_scenic_follow_status_ll).performClick();
            idleUntil("followed", () -> text(row(list, 2), R.id.item_scenic_follow_status).equals("已关注"));
            ((ViewGroup) controller.get().findViewById(R.id.scenic_head)).getChildAt(0).performClick(); // back
            // Driving the controller through pause, stop and destroy completes the close; the tab
            // is then expected to have reloaded and to show 5 follows, one more than before.
            controller.pause().stop().destroy();

            rows(follows, 5);
            // Each pass follows j003, so it is toggled back before the next tab repeats the same
            // follow starting from 4 rows.
            toggle("j003");
        }
    }

    @Test
    public void aLevelCountErrorEmptiesTheLevelsAndEachRefreshEnds() {
        AppHarness.login();
        ScenicActivity scenic = Robolectric.buildActivity(ScenicActivity.class).setup().get();
        RecyclerView levels = scenic.findViewById(R.id.scenic_recyclerView_level);
        SwipeRefreshLayout swipe = scenic.findViewById(R.id.scenic_swipe_refresh);
        rows(scenic.findViewById(R.id.scenic_recyclerView), 10);
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        for (int i = 0; i < 2; i++) { // the second refresh starts with no levels
            swipe.setRefreshing(true);
            scenic.onRefresh();
            // Both the spinner and the levels must settle each time: a failed count turns
            // refreshing off and leaves no levels.
            idleUntil("the refresh's end", () -> !swipe.isRefreshing() && levels.getAdapter().getItemCount() == 0);
        }
        assertEquals(View.VISIBLE, scenic.findViewById(R.id.frame_no_data).getVisibility());
    }

    @Test
    public void aFailedNextPageKeepsTheLoadedRows() {
        AppHarness.login();
        ScenicActivity scenic = Robolectric.buildActivity(ScenicActivity.class).setup().get();
        RecyclerView list = scenic.findViewById(R.id.scenic_recyclerView);
        rows(list, 10);
        HttpApiService.REQUESTMAP.put("appKey", "expired");
        row(list, 9); // asks for page 2
        // The private pageNo field is read by reflection, and the wait ends when it reads 1 after
        // the failed page 2 request; the 10 loaded rows must then still be visible.
        idleUntil("page 2's answer", () -> (int) ReflectionHelpers.getField(scenic, "pageNo") == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The names of the user's followed spots, as the server has them. */
    private static List<String> followed() {
        List<String> names = new ArrayList<>();
        // Calls the API directly, outside any screen, and blocks on its first answer, keeping only
        // the names in the order the server returns them.
        for (SceneryListEntity spot : RetrofitHelper.getApiService().getFocusSceneryList("", "", "", 10, 1).blockingFirst().getDatas()) {
            names.add(spot.getName());
        }
        return names;
    }

    /** Puts follows back as the data file has them (the server keeps them for the other tests). */
    private static void toggle(String... ids) {
        for (String id : ids) {
            // Each call reverses one spot's follow state, which is why the same call undoes both a
            // follow and an unfollow; blocking makes sure it has finished before the test ends.
            RetrofitHelper.getApiService().saveFollowScenic(id).blockingFirst();
        }
    }
}
