/*
 * Checks the change-password screen. Each bad entry is refused with its own toast and the screen
 * stays open. A good entry changes the password on the served backend, clears the stored appKey,
 * finishes the screen and opens login, where only the new password then succeeds. AppHarness keeps
 * state between tests, so it is reset after each one.
 */
package com.dravevel.android.emergency.more.setting;

import android.os.Looper;
import android.widget.EditText;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPwdActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    /**
     * Fills the old, new and repeated password fields in that order, taps the change button, and
     * idles the main looper so the toast posted by the click exists before the caller reads it.
     */
    private static void enter(EditPwdActivity edit, String old, String fresh, String again) {
        ((EditText) edit.findViewById(R.id.pwd1)).setText(old);
        ((EditText) edit.findViewById(R.id.pwd2)).setText(fresh);
        ((EditText) edit.findViewById(R.id.pwd3)).setText(again);
        edit.findViewById(R.id.login_btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone and password into the login screen and taps its button. */
    private static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        // A login answer always ends in a toast, so any shown toast means the answer has been
        // handled; callers reset ShadowToast before a second login so the count starts from zero
        // again.
        AppHarness.idleUntil("the login answer", () -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void eachBadEntryShowsItsMessageAndStaysOnTheScreen() {
        AppHarness.login();
        EditPwdActivity edit = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        // Each row holds the old, new and repeated password and the expected toast, ordered so
        // that each row passes the earlier checks and fails just one: "ak47m" has only 5
        // characters, "akqmxzwp" has no digit, "ak47mx789" contains the run 789, and the last row
        // reuses the old password.
        String[][] cases = {
                {"", "", "", "请输入原密码"},
                {"abc12345", "", "", "请设置新密码"},
                {"abc12345", "ak47m", "", "密码长度有误"},
                {"abc12345", "akqmxzwp", "", "密码需包含字母和数字"},
                {"abc12345", "ak47mx789", "", "包含3个及以上连续字符"},
                {"abc12345", "ak47mx92", "", "请再次输入新密码"},
                {"abc12345", "ak47mx92", "ak47mx93", "两次新密码输入不同"},
                {"ak47mx92", "ak47mx92", "ak47mx92", "原密码与新密码一致"},
        };
        for (String[] c : cases) {
            enter(edit, c[0], c[1], c[2]);
            // The new password is the assertion message, so a failure names the case that broke.
            assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aGoodEntryChangesThePasswordOnTheServerAndOpensLogin() {
        AppHarness.server();
        // The login goes through the login screen with a known phone and password so the same pair
        // can be tried again after the change.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13700000002", "sc123456");
        AppHarness.next(TabMainActivity.class);

        EditPwdActivity edit = Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        enter(edit, "sc123456", "ak47mx92", "ak47mx92");
        // The change request is answered asynchronously, and the screen finishes only on success.
        AppHarness.idleUntil("the change", edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The stored appKey is emptied, so the old session is no longer used.
        assertEquals("", SPUtils.getInstance().getString("appKey"));

        LoginActivity login = AppHarness.next(LoginActivity.class);
        ShadowToast.reset();
        logIn(login, "13700000002", "sc123456");
        // After the change the old password is refused and the new one logs in.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        logIn(login, "13700000002", "ak47mx92");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        AppHarness.next(TabMainActivity.class);
    }
}
