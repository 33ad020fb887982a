/*
 * Covers the settings screen, reached from the More tab's title-bar menu. One test checks the
 * image-cache size shown and cleared and the About screen. The other checks that logout clears the
 * saved session only after its confirm popup. openSettings is package-visible so other tests in
 * this package can reach the screen the same way. AppHarness is reset after each test.
 */
package com.dravevel.android.emergency.more.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.TabMainActivityTest;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as toasts,
     * popups and started activities, before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens Settings from the More tab's title-bar menu. */
    static SettingActivity openSettings() {
        TabMainActivity main = AppHarness.login();
        // Tab index 3 is the More tab; its root view holds the title bar.
        View more = TabMainActivityTest.tap(main, 3).getView();
        // The third child of the title bar is the menu entry that opens Settings.
        click(((ViewGroup) more.findViewById(R.id.more_head)).getChildAt(2));
        return AppHarness.next(SettingActivity.class);
    }

    @Test
    public void settingsShowAndClearTheImageCacheAndAboutShowsTheNameAndVersion() throws IOException {
        // A 2048-byte file in the library's default disk-cache folder under the app's cache dir
        // makes the screen show 2048 / 1024 = 2.0KB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = openSettings();
        assertEquals("2.0KB", AppHarness.text(setting, R.id.setting_cache));

        click(setting.findViewById(R.id.setting_cache_ll));
        // Once cleared, the size shows as "0M" rather than in KB.
        assertEquals("0M", AppHarness.text(setting, R.id.setting_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(cache, "picture.0").exists());

        click(setting.findViewById(R.id.setting_about));
        AboutActivity about = AppHarness.next(AboutActivity.class);
        assertEquals("应急监测", AppHarness.text(about, R.id.about_name));
        assertEquals("版本号：V1.0.1", AppHarness.text(about, R.id.about_version));
    }

    @Test
    public void logoutAfterItsConfirmClearsTheSessionAndOpensLogin() {
        SettingActivity setting = openSettings();
        click(setting.findViewById(R.id.setting_logout));
        // The confirm popup is read back as the application's latest popup window.
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        assertEquals("是否确认退出应用 ?", AppHarness.text(notice.getContentView(), R.id.popup_notice_message));

        // Confirming empties appKey and pwd in the preferences and the appKey in
        // HttpApiService.REQUESTMAP, then finishes Settings and opens login.
        click(notice.getContentView().findViewById(R.id.popup_notice_confirm));
        assertEquals("", SPUtils.getInstance().getString("appKey"));
        assertEquals("", SPUtils.getInstance().getString("pwd"));
        assertEquals("", HttpApiService.REQUESTMAP.get("appKey"));
        assertTrue(setting.isFinishing());
        AppHarness.next(LoginActivity.class);
    }
}
