/*
 * Drives the More tab fragment end to end under Robolectric: it logs in through AppHarness, waits
 * for the home screen's resource counts, seeds a cache file, then hosts the fragment and checks
 * its header, counts and cache size. The single test then taps the rows in turn, each of which
 * must start the named activity, clears the cache through its confirm dialog and logs out the same
 * way. The private helpers share the main looper: click idles it before each tap, and confirm
 * presses the dialog's positive button and idles again so that whatever the button posted runs
 * before the next assertion.
 */
package com.dravevel.android.emergency.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.AboutActivity;
import com.dravevel.android.emergency.more.setting.EditPwdActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.dravevel.android.emergency.AppHarness.idleUntil;
import static com.dravevel.android.emergency.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragment_HzTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void showsTheCountsOpensTheRowsClearsTheCacheAndLogsOut() throws IOException {
        AppHarness.login();
        // Waits for the static IndexFragment.resourceList to fill before hosting the fragment,
        // since the scenic, hotel, travel and guide counts asserted below are only expected once
        // that list has data.
        idleUntil("the home's resource counts", () -> IndexFragment.resourceList.size() > 0);
        // 3072 zero bytes in the app cache directory give a known size, 3072 / 1024 = 3.0, shown
        // as "3.0KB", and a file whose absence later proves the clear worked.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        MoreFragment_Hz more = AppHarness.host(new MoreFragment_Hz());
        View root = more.getView();
        // The phone number is expected with its middle four digits masked.
        assertEquals("138****0000", text(root, R.id.more_tv_phone));
        assertEquals("达州市", text(root, R.id.more_tv_region));
        assertEquals("12", text(root, R.id.more_tv_scenic));
        assertEquals("7", text(root, R.id.more_tv_hotel));
        assertEquals("4", text(root, R.id.more_tv_travel));
        assertEquals("6", text(root, R.id.more_tv_guide));
        assertEquals("3.0KB", text(root, R.id.setting_cache));

        // Drops the activities started during login and hosting, so each getNextStartedActivity
        // below returns the one started by the row just tapped.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertOpens(root, R.id.more_ll_scenic, ScenicActivity.class);
        assertOpens(root, R.id.more_ll_team, TeamActivity.class);
        assertOpens(root, R.id.setting_edit_pwd, EditPwdActivity.class);
        assertOpens(root, R.id.setting_about, AboutActivity.class);
        // The lodging row opens the generic web file screen, so its title extra is what sets it
        // apart from other uses of that screen.
        Intent lodging = assertOpens(root, R.id.more_ll_zhusu, BaseWebFileActivity.class);
        assertEquals("住宿数据分析", lodging.getStringExtra("title"));

        // The cache row asks before clearing; once confirmed, the size must read "0M", the success
        // toast must be the latest one and the seeded file must be deleted.
        click(root, R.id.setting_cache_ll);
        confirm();
        assertEquals("0M", text(root, R.id.setting_cache));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // Logging out must blank appKey both in SPUtils storage and in the shared
        // HttpApiService.REQUESTMAP, open LoginActivity and leave the host activity finishing.
        click(root, R.id.setting_logout);
        confirm();
        assertEquals("", SPUtils.getInstance().getString("appKey"));
        assertEquals("", HttpApiService.REQUESTMAP.get("appKey"));
        assertOpened(LoginActivity.class);
        assertTrue(more.getActivity().isFinishing());
    }

    /**
     * Takes the most recent AlertDialog, so it must be called right after the click that opened
     * it; idling afterwards runs the work the positive button posted.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        root.findViewById(id).performClick();
    }

    /**
     * Returns the started intent so that callers can check its extras, as the lodging row does.
     */
    private static Intent assertOpens(View root, int row, Class<?> screen) {
        click(root, row);
        return assertOpened(screen);
    }

    /**
     * Pops the next started intent and compares its component's class name with the expected
     * screen's fully qualified name.
     */
    private static Intent assertOpened(Class<?> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
