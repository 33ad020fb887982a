/*
 * Exercises the main screen after a real login against the API replacement. It covers how the
 * stored "auth" setting decides which bottom tabs exist, the double back press to exit, the
 * permission and version-update flow, and restoring after recreation. The helpers read the bar's
 * child views and the fragment manager directly. They rely on each tab being a group whose second
 * child is its title, and on fragments living in the tab_main_fragment frame.
 */
package com.dravevel.android.emergency;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /** The tab titles of the bottom bar, in order. */
    static List<String> tabs(TabMainActivity main) {
        // The title is child 1 of each tab because BottomBarTab adds the icon first.
        ViewGroup bar = main.findViewById(R.id.tab_main_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /** Taps the tab at position and returns the fragment the main frame then shows. */
    public static Fragment tap(TabMainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tab_main_bar)).getChildAt(position).performClick();
        // Idling lets any fragment transaction the tap committed run before the frame is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(main);
    }

    /** The one fragment the main frame shows. */
    static Fragment shown(TabMainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Switched-away fragments may stay added but hidden, so only the visible one counts;
            // finding a second visible one fails the test.
            if (fragment.getId() == R.id.tab_main_fragment && !fragment.isHidden()) {
                assertEquals("one fragment shown", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theTabsFollowTheUsersAuthAndATapShowsItsFragment() {
        // The user logged in here gets three tabs: the video tab but no monitor tab.
        TabMainActivity main = AppHarness.login("13900000001", "hy123456");
        assertEquals(Arrays.asList("首页", "视频", "更多"), tabs(main));
        assertTrue(tap(main, 1) instanceof VideoFragment);
        assertTrue(tap(main, 2) instanceof MoreFragment);
        assertTrue(tap(main, 0) instanceof IndexFragment);

        // Each block rewrites the stored auth and builds a fresh activity, which picks up the new
        // value when it is created.
        SPUtils.getInstance().put("auth", "app_monitor,app_scenic");
        main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        assertEquals(Arrays.asList("首页", "监测", "更多"), tabs(main));
        assertTrue(tap(main, 1) instanceof MonitorFragment);
        assertTrue(tap(main, 2) instanceof MoreFragment);

        // With neither video nor monitor in auth, the More tab moves up to position 1.
        SPUtils.getInstance().put("auth", "app_scenic");
        main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        assertEquals(Arrays.asList("首页", "更多"), tabs(main));
        assertTrue(tap(main, 1) instanceof MoreFragment);

        // An empty auth and an auth naming both video and monitor give the same four tabs, so both
        // run through one loop.
        for (String auth : new String[]{"", "app_video,app_monitor"}) {
            SPUtils.getInstance().put("auth", auth);
            main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
            assertEquals(Arrays.asList("首页", "视频", "监测", "更多"), tabs(main));
            assertTrue(tap(main, 2) instanceof MonitorFragment);
            assertTrue(tap(main, 3) instanceof MoreFragment);
        }
    }

    @Test
    public void oneBackPressWarnsAndASecondWithinTwoSecondsExits() throws InterruptedException {
        TabMainActivity main = AppHarness.login();
        // Only key-down events are sent; the test expects each dispatch to count as one press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the screen reads the real clock
        // More than two seconds have passed, so this press is again only a warning and the
        // activity keeps running; the press right after it then exits.
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMainScreenAsksForItsPermissionsAndOffersTheServersNewerVersion() {
        TabMainActivity main = AppHarness.login();
        ShadowActivity shadow = shadowOf(main);
        // assertArrayEquals checks order too, so all six permissions must arrive in one request in
        // exactly this order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION}, shadow.getLastRequestedPermission().requestedPermissions);

        // Installing updates is not yet allowed: its settings page opens first and its OK runs the check.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        // Other activities may be started for a result before the settings page, so the queue is
        // drained until the install-sources action appears.
        while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings.intent.getAction())) {
            settings = shadow.getNextStartedActivityForResult();
        }
        assertEquals(VersionCheck.REQUEST_INSTALL_PERMISSION, settings.requestCode);
        // Reporting OK as that page's result is what starts the version check.
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        // The check shows a progress dialog first; the wait ends once a different dialog has
        // replaced it.
        AppHarness.idleUntil("the version dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The version number and notes come from the data the API replacement serves.
        assertEquals("发现新版本 1.0.2", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
        // The positive button starts a view intent carrying the download address, and idling lets
        // its click handling finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://app.vendor.example/download/emergency-1.0.2.apk", download.getDataString());

        // Without the server setting the check and the weather, which carry the appKey, go over TLS.
        assertTrue(RetrofitHelper.getApiService().checkVersion("", "", "", "", "").request().url().isHttps());
        assertTrue(RetrofitHelper.getApiServiceWeather().getScenicWeather("", "").request().url().isHttps());
    }

    @Test
    public void aRecreatedMainScreenShowsOneFragmentUnderItsSelectedTab() {
        AppHarness.login();
        // A second main screen is built directly, reusing the stored login, so the controller can
        // recreate it.
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        // Position 3 is More for the default user, who has all four tabs.
        assertTrue(tap(controller.get(), 3) instanceof MoreFragment);

        // Recreation saves state, then destroys and rebuilds the activity. The rebuilt screen must
        // show only the index fragment, not the restored More fragment alongside it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(controller.get()) instanceof IndexFragment);
        // Switching after recreation must still leave exactly one visible fragment, which shown
        // would reject if a restored copy were also visible.
        assertTrue(tap(controller.get(), 3) instanceof MoreFragment);
    }
}
