/*
 * Drives the video tab end to end under Robolectric by logging in through AppHarness, switching
 * the main tab bar to its second tab and reading the VideoFragment's views. The first test checks
 * the headline counts, the level rows and the followed spots. It then opens a spot's video chips
 * and follows one into VideoActivity, unfollows the spot through its popup, and follows it again
 * from ScenicActivity. The second test only checks that the region line starts ScenicActivity with
 * type 1. Waits go through idleUntil with a condition rather than a single idle, and tearDown
 * resets the harness between tests.
 */
package com.dravevel.android.emergency.video;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dravevel.android.emergency.AppHarness.click;
import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.shown;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    /**
     * JUnit runs this after every test, failed ones included, so each test starts from the state
     * AppHarness.reset leaves.
     */
    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void theVideoTabShowsTheFollowedSpotsTheirVideosAndLetsTheUserRefollow() {
        View root = videoTab(AppHarness.login());
        RecyclerView spots = root.findViewById(R.id.video_follow_scenic);
        // The later steps lean on this count of four: it must drop to three after the unfollow and
        // come back to four after the refollow.
        idleUntil("the followed spots", () -> spots.getChildCount() == 4);
        assertTrue(text(root, R.id.video_tv_update_time).startsWith("数据更新："));
        assertEquals("20", text(root, R.id.index_tv_video_finished_num));
        assertEquals("5", text(root, R.id.index_tv_video_unfinished_num));
        // Index 1 of the level list is taken to be the 4A row, so a change in the adapter's row
        // order breaks this check rather than the app.
        View fourA = ((RecyclerView) root.findViewById(R.id.video_list_level)).getChildAt(1);
        assertEquals("4A景区", text(fourA, R.id.item_video_name));
        assertEquals("10", text(fourA, R.id.item_video_count));
        RecyclerView levels = root.findViewById(R.id.video_follow_level);
        // Five level rows are expected, and the last is the "添加关注" row, which the test taps later
        // at index 4.
        assertEquals(5, levels.getChildCount());
        assertEquals("4家", text(levels.getChildAt(0), R.id.item_level_num));
        assertEquals("添加关注", text(levels.getChildAt(4), R.id.item_level_num));

        View spot = spots.getChildAt(0);
        assertEquals("巴山大峡谷", text(spot, R.id.item_follow_video_scenic_name));
        // Tapping the video count opens the spot's chip list; idleUntil then waits until it holds
        // four children before any chip is tapped.
        click(spot.findViewById(R.id.item_follow_video_num));
        RecyclerView chips = spot.findViewById(R.id.item_follow_video_recycler);
        idleUntil("the video chips", () -> chips.getChildCount() == 4);
        click(chips.getChildAt(0).findViewById(R.id.item_follow_video_name));
        // AppHarness.next gives the VideoActivity the chip tap started, and its VideoView must
        // carry the first chip's stream URL.
        VideoActivity screen = AppHarness.next(VideoActivity.class);
        VideoView player = screen.findViewById(R.id.video_view);
        assertEquals("http://video.tourism-data.example/live/JQ511722001-1.m3u8", shadowOf(player).getVideoURIString());
        // the header's dark title and back arrow lie on the white of the other screens' headers, not on the black screen
        Drawable head = screen.findViewById(R.id.video_head).getBackground();
        // A background that is not a ColorDrawable is read as black, so a wrong background fails
        // the assertion instead of throwing ClassCastException.
        assertEquals(Color.WHITE, head instanceof ColorDrawable ? ((ColorDrawable) head).getColor() : Color.BLACK);
        click(chips.getChildAt(2).findViewById(R.id.item_follow_video_name));
        // The third chip is expected to end in this error toast, which is checked as the latest
        // toast shown.
        assertEquals("视频异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        click(spot.findViewById(R.id.item_follow_video_setting));
        // The setting icon opens a PopupWindow; the unfollow button is reached through the latest
        // popup recorded on the application's shadow.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_focus_unfollow));
        // Checking the first row's name as well as the adapter count keeps a stale row still bound
        // to 巴山大峡谷 from passing the wait.
        idleUntil("the list without the unfollowed spot", () -> spots.getAdapter().getItemCount() == 3
                && text(spots.getChildAt(0), R.id.item_follow_video_scenic_name).equals("洋烈水乡"));

        // 添加关注: follow 巴山大峡谷 again in the scenic list; closing it reloads the tab
        click(((RecyclerView) root.findViewById(R.id.video_follow_level)).getChildAt(4).findViewById(R.id.item_level_ll));
        // Robolectric only records started activities, so the test builds ScenicActivity itself
        // from the recorded intent after checking its type extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", 0));
        ActivityController<ScenicActivity> scenic = Robolectric.buildActivity(ScenicActivity.class, intent).setup();
        RecyclerView list = scenic.get().findViewById(R.id.scenic_recyclerView);
        idleUntil("the scenic list", () -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("关注", text(first, R.id.item_scenic_follow_status));
        click(first.findViewById(R.id.item_scenic_follow_status_ll));
        // The first scenic row must read "关注" before the tap and "已关注" after it, which shows the
        // follow took effect.
        idleUntil("the follow", () -> text(list.getChildAt(0), R.id.item_scenic_follow_status).equals("已关注"));
        scenic.pause().stop().destroy();
        idleUntil("the reloaded list", () -> spots.getAdapter().getItemCount() == 4
                && text(spots.getChildAt(0), R.id.item_follow_video_scenic_name).equals("巴山大峡谷"));
    }

    @Test
    public void theRegionLineOpensTheScenicListToFollowSpots() {
        View root = videoTab(AppHarness.login());
        click(root.findViewById(R.id.video_tv_region));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Both the target class and the type extra of 1 are checked, matching the intent the
        // "添加关注" row sends in the first test.
        assertEquals(ScenicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    /**
     * Treats the second child of the tab bar as the video tab and returns the view of the
     * VideoFragment that AppHarness.shown finds displayed after the tap.
     */
    private static View videoTab(TabMainActivity tab) {
        click(((ViewGroup) tab.findViewById(R.id.tab_main_bar)).getChildAt(1));
        return shown(tab, VideoFragment.class).getView();
    }}
