/*
 * Robolectric tests of the Monitor tab. The first test waits for the live bar chart, the seven-day
 * chart and four followed spots. It draws and taps the bar chart to read its marker and checks the
 * first spot's row. It then unfollows that spot through its popup and follows it again from the
 * scenic list opened by the edit button; closing that list reloads the follows. The second test
 * follows eleven spots for another user, pages the list and checks the chart after a tab round
 * trip. A finally block restores those follows. The third test checks that a user with no follows
 * sees the no-follow header again after leaving the tab and returning.
 */
package com.dravevel.android.emergency.monitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dravevel.android.emergency.AppHarness.click;
import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.shown;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {

    @After
    public void tearDown() {
        // Resets the harness so later tests start from a fresh login.
        AppHarness.reset();
    }

    @Test
    public void theMonitorTabShowsTheChartsAndTheFollowedSpotsAndEditsThem() {
        // For the default user Monitor is the third tab, index 2; the second user's tests use
        // index 1.
        View root = tab(AppHarness.login(), 2);
        BarChart live = root.findViewById(R.id.monitor_day_chart);
        LineChart seven = root.findViewById(R.id.index_seven_line_chart);
        RecyclerView spots = root.findViewById(R.id.monitor_follow_scenic);
        idleUntil("the monitor data", () -> live.getData() != null && seven.getData() != null
                && spots.getAdapter().getItemCount() == 4 && spots.getChildCount() > 0);
        // The charts have a size only after layout runs on the looper; drawing and touching need
        // that size.
        idleUntil("the charts to show", () -> live.getWidth() > 0 && seven.getWidth() > 0);
        assertEquals(12, live.getData().getEntryCount());
        // The x-axis formatter turns bar index 0 into the first spot's name.
        assertEquals("巴山大峡谷", live.getXAxis().getValueFormatter().getFormattedValue(0f, live.getXAxis()));
        // Drawing once to an offscreen bitmap sets the chart's geometry; a tap at x=1, half
        // height, then hits the first bar, and the second draw refreshes the marker for that
        // highlight.
        Canvas canvas = new Canvas(Bitmap.createBitmap(live.getWidth(), live.getHeight(), Bitmap.Config.ARGB_8888));
        live.draw(canvas);
        live.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, live.getHeight() / 2f, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, live.getHeight() / 2f, 0));
        live.draw(canvas);
        // The marker shows the same 3584 as the first row's real-people figure.
        assertEquals("巴山大峡谷\n接待人数：3584", text((View) live.getMarker(), R.id.marker_tv_content));
        assertEquals(7, seven.getData().getEntryCount());
        RecyclerView levels = root.findViewById(R.id.monitor_follow_level);
        assertEquals("4家", text(levels.getChildAt(0), R.id.item_level_num));
        View spot = spots.getChildAt(0);
        assertEquals("巴山大峡谷", text(spot, R.id.item_monitor_name));
        assertEquals("3584", text(spot, R.id.item_monitor_real_people));
        assertEquals("24300", text(spot, R.id.item_monitor_capacity));
        assertEquals("12842", text(spot, R.id.item_monitor_total_people));
        assertEquals("5A", text(spot, R.id.item_monitor_level));

        // The row's settings icon opens a popup, and its unfollow item removes the spot.
        click(spot.findViewById(R.id.item_monitor_setting));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_focus_unfollow));
        // Three spots remain and the former second spot now heads the list.
        idleUntil("the list without the unfollowed spot", () -> spots.getAdapter().getItemCount() == 3
                && text(spots.getChildAt(0), R.id.item_monitor_name).equals("洋烈水乡"));

        // 编辑: follow 巴山大峡谷 again in the scenic list; closing it reloads the follows
        click(root.findViewById(R.id.monitor_tv_edit));
        // The edit button starts the scenic screen with extra type 2; Robolectric does not launch
        // it, so the test builds it from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScenicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));
        ActivityController<ScenicActivity> scenic = Robolectric.buildActivity(ScenicActivity.class, intent).setup();
        RecyclerView list = scenic.get().findViewById(R.id.scenic_recyclerView);
        idleUntil("the scenic list", () -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.item_scenic_follow_status_ll));
        idleUntil("the follow", () -> text(list.getChildAt(0), R.id.item_scenic_follow_status).equals("已关注"));
        // Driving the screen down to destroy is all the test does; the Monitor list's reload is
        // only awaited.
        scenic.pause().stop().destroy();
        idleUntil("the reloaded list", () -> spots.getAdapter().getItemCount() == 4
                && text(spots.getChildAt(0), R.id.item_monitor_name).equals("巴山大峡谷"));
    }

    @Test
    public void afterPagingTheFollowListTheChartStillShowsTheBusiestSpots() {
        // This user's Monitor tab sits at index 1.
        TabMainActivity main = AppHarness.login("13700000002", "sc123456");
        // Eleven ids, one more than a page of ten, so the follow list needs a second page.
        String[] ids = {"j001", "j002", "j003", "j004", "j005", "j006", "j007", "j008", "j009", "j010", "j011"};
        // saveFollowScenic toggles, so the same call in the finally block undoes these follows
        // even if an assertion fails.
        follow(ids);
        try {
            View root = tab(main, 1);
            RecyclerView spots = root.findViewById(R.id.monitor_follow_scenic);
            BarChart live = root.findViewById(R.id.monitor_day_chart);
            idleUntil("the first page", () -> spots.getAdapter().getItemCount() == 10 && live.getData() != null);
            // Scrolling to the last row of the first page makes the list load the second page.
            spots.scrollToPosition(9);
            idleUntil("the second page", () -> spots.getAdapter().getItemCount() == 11);

            // The old data object is kept so that the reload can be told apart from it by
            // identity.
            Object before = live.getData();
            tab(main, 0);
            tab(main, 1);
            idleUntil("the chart's reload", () -> live.getData() != null && live.getData() != before);
            // Twelve bars although eleven spots are followed, so the chart is not built from the
            // paged follow list.
            assertEquals(12, live.getData().getEntryCount());
            assertEquals("都江堰景区", live.getXAxis().getValueFormatter().getFormattedValue(0f, live.getXAxis()));
        } finally {
            follow(ids);
        }
    }

    @Test
    public void withNoFollowedSpotTheTabShowsItsNoFollowHeaderAgainOnReturn() {
        TabMainActivity main = AppHarness.login("13700000002", "sc123456");
        // The no-follow view is a RecyclerView whose single child holds the header.
        RecyclerView noFollow = tab(main, 1).findViewById(R.id.monitor_iv_no_follow);
        idleUntil("the no-follow header", () -> noFollow.getChildCount() == 1);
        // Found through the activity, as the chart lives in the Monitor fragment's view.
        BarChart live = main.findViewById(R.id.monitor_day_chart);
        idleUntil("the chart", () -> live.getData() != null);
        Object before = live.getData();
        tab(main, 0);
        tab(main, 1);
        idleUntil("the reload", () -> live.getData() != before);
        // The follow count's answer has no visible signal, so the test runs the looper for half a
        // second of wall time.
        long end = System.currentTimeMillis() + 500;
        idleUntil("the follow count's answer", () -> System.currentTimeMillis() > end);
        // The header is the row's first child; its first two children are the message and the add
        // link.
        ViewGroup header = (ViewGroup) ((ViewGroup) noFollow.getChildAt(0)).getChildAt(0);
        assertEquals("暂无关注的景区 + 添加关注", ((TextView) header.getChildAt(0)).getText() + " " + ((TextView) header.getChildAt(1)).getText());
        // isShown requires every ancestor to be visible, so the header was not hidden on return.
        assertTrue(header.isShown());
    }

    /** Toggles the user's follow of these spots through the app's own API. */
    private static void follow(String... ids) {
        for (String id : ids) {
            // blockingFirst waits for each toggle's reply before the next one is sent.
            RetrofitHelper.getApiService().saveFollowScenic(id).blockingFirst();
        }
    }

    private static View tab(TabMainActivity main, int position) {
        // Clicks a tab-bar child; shown gives null when Monitor is not the current fragment, hence
        // the null check.
        click(((ViewGroup) main.findViewById(R.id.tab_main_bar)).getChildAt(position));
        MonitorFragment monitor = shown(main, MonitorFragment.class);
        return monitor == null ? null : monitor.getView();
    }}
