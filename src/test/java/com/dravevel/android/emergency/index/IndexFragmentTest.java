/*
 * Robolectric tests of the Home tab's dashboard and shortcuts. The first test waits until the
 * server's answers have filled the totals, the video counts and all ten resource cards. It checks
 * the figures, the seven-day line chart and the first card's pie chart and level list. It then
 * switches region through the popup picker and returns to the user's own region with a pull to
 * refresh. Next it checks that each shortcut either starts an activity or switches to another tab.
 * The second test uses a user who has only the Monitor tab, and the video shortcut then leaves
 * Home showing.
 */
package com.dravevel.android.emergency.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.video.VideoFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dravevel.android.emergency.AppHarness.click;
import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.shown;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @After
    public void tearDown() {
        // Resets the harness after each test so logins and started intents do not leak into the
        // next test.
        AppHarness.reset();
    }

    @Test
    public void homeShowsTheRegionsDashboardAndItsShortcutsOpenTheirScreens() {
        // Logging in yields the main tab activity with Home as its current fragment.
        TabMainActivity tab = AppHarness.login();
        IndexFragment home = shown(tab, IndexFragment.class);
        View root = home.getView();
        // Waiting on the totals, the video counts and the card count together keeps the checks
        // from running against a half-filled screen.
        idleUntil("the home data", () -> text(root, R.id.index_tv_total_people).equals("50069")
                && text(root, R.id.index_tv_video_finished_num).equals("20")
                && ((RecyclerView) root.findViewById(R.id.item_index_resource_list)).getChildCount() == 10);
        assertEquals("达州市", text(root, R.id.index_tv_region));
        assertTrue(text(root, R.id.index_tv_update_time).startsWith("数据更新:"));
        assertEquals("14690", text(root, R.id.index_tv_real_people));
        assertEquals("9", text(root, R.id.index_tv_tour_num));
        assertEquals("351", text(root, R.id.index_tv_tour_people));
        assertEquals("5", text(root, R.id.index_tv_video_unfinished_num));
        LineChart seven = root.findViewById(R.id.index_seven_line_chart);
        assertEquals(View.VISIBLE, seven.getVisibility());
        // One entry per day; the last, index 6, equals today's total of 50069 shown above.
        assertEquals(7, seven.getData().getEntryCount());
        assertEquals(50069f, seven.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0f);
        View scenery = ((RecyclerView) root.findViewById(R.id.item_index_resource_list)).getChildAt(0);
        assertEquals("景区资源", text(scenery, R.id.item_index_tv_resource_name));
        PieChart pie = scenery.findViewById(R.id.item_index_pie_chart);
        // The centre text joins a label and the card's count, 12, with a newline; the chart has
        // three slices.
        assertEquals("共计(个)\n12", pie.getCenterText().toString());
        assertEquals(3, pie.getData().getEntryCount());
        // Child 1 of the card's inner level list is the 4A row.
        View fourA = ((RecyclerView) scenery.findViewById(R.id.item_index_recyclerView)).getChildAt(1);
        assertEquals("4A", text(fourA, R.id.item_resource_name));
        assertEquals("5", text(fourA, R.id.item_resource_num));

        // the region picker: 四川省 > 眉山市
        click(root.findViewById(R.id.index_tv_region));
        // The picker opens after the looper runs, so the test waits for a popup to exist.
        idleUntil("the region picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView cities = picker.getContentView().findViewById(R.id.popup_region_city);
        // Clicks position 1 of the city column, the second city, passing the adapter's own row
        // view as the clicked view.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        // The region label changes at once; its figures follow only after the new request answers.
        assertEquals("眉山市", text(root, R.id.index_tv_region));
        idleUntil("the chosen region's data", () -> text(root, R.id.index_tv_total_people).equals("29455")
                && text(root, R.id.index_tv_tour_num).equals("2"));

        // pull to refresh goes back to the user's own region
        home.onRefresh();
        // The label returns to the user's region before the data reloads.
        assertEquals("达州市", text(root, R.id.index_tv_region));
        idleUntil("the user's region again", () -> text(root, R.id.index_tv_total_people).equals("50069"));

        // Each assertStarted pops the next started intent, so every click is checked against its
        // own intent in order.
        click(scenery.findViewById(R.id.item_index_name_resource_ll));
        assertStarted(ScenicActivity.class);
        click(root.findViewById(R.id.index_tour_ll));
        assertStarted(TeamActivity.class);
        click(root.findViewById(R.id.index_tour_people_ll));
        // Both tour rows lead to the same team screen.
        assertStarted(TeamActivity.class);

        // The video and people shortcuts switch tabs in the same activity instead of starting one.
        click(root.findViewById(R.id.index_video_info));
        assertNotNull(shown(tab, VideoFragment.class));
        // Home is restored each time because root belongs to the Home fragment's view.
        home(tab);
        click(root.findViewById(R.id.index_real_ll));
        assertNotNull(shown(tab, MonitorFragment.class));
        home(tab);
        click(root.findViewById(R.id.tv_seven_more));
        assertNotNull(shown(tab, MonitorFragment.class));
    }

    @Test
    public void withOnlyTheMonitorTabTheShortcutsOpenItOrStayHome() {
        // This user's tab bar lacks a video tab, so the video shortcut below must keep Home shown.
        TabMainActivity tab = AppHarness.login("13700000002", "sc123456");
        View root = shown(tab, IndexFragment.class).getView();
        click(root.findViewById(R.id.index_real_ll));
        assertNotNull(shown(tab, MonitorFragment.class));
        home(tab);
        click(root.findViewById(R.id.index_video_info));
        assertNotNull(shown(tab, IndexFragment.class));
    }

    private static void home(TabMainActivity tab) {
        // The tab bar's first child is Home.
        click(((ViewGroup) tab.findViewById(R.id.tab_main_bar)).getChildAt(0));
        assertNotNull(shown(tab, IndexFragment.class));
    }

    private static void assertStarted(Class<?> type) {
        // getNextStartedActivity removes the intent it returns; if nothing was started, the
        // chained calls fail.
        assertEquals(type.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
