/*
 * Robolectric tests of the login screen. A known user's login shows the success toast and stores
 * the app key, which is also copied into the shared request parameters. The login stores the
 * user's phone, name, region and permission list, but not the password. A second test walks the
 * checks in order: an empty phone, an empty password, then a wrong password rejected by the
 * server, after which the screen stays open with no key. A third test covers the local field
 * controls: each clear button and the eye that toggles password masking.
 */
package com.dravevel.android.emergency.login;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravevel.android.emergency.AppHarness;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.HttpApiService;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        // Clears stored preferences and the fake server between tests, as the empty-key check
        // relies on a fresh start.
        AppHarness.reset();
    }

    /** A tap, then the main looper runs: ButterKnife takes the next tap only after its re-enable post. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKnownUserLogsInAndTheMainScreenOpensWithTheKeyAndTheUserStored() {
        // A phone and password pair the harness server accepts; the harness drives the login
        // screen itself.
        AppHarness.login("13900000001", "hy123456");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String appKey = SPUtils.getInstance().getString("appKey");
        assertFalse(appKey.isEmpty());
        // The same key is placed in HttpApiService's shared request map, so the requests that
        // follow carry it.
        assertEquals(appKey, HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals("13900000001", SPUtils.getInstance().getString("phone"));
        assertEquals("李娜", SPUtils.getInstance().getString("name"));
        assertEquals("511423", SPUtils.getInstance().getString("region"));
        // The permissions come back as one comma-separated string.
        assertEquals("app_video,app_scenic,app_hotel,app_weather", SPUtils.getInstance().getString("auth"));
        assertEquals("no password kept on the device", "", SPUtils.getInstance().getString("pwd"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheUserOnLoginWithItsMessage() {
        // Only the server is started; the login screen is built directly so its validation can be
        // driven step by step.
        AppHarness.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_btn_login);

        // With both fields empty, the phone check fails first and the password is never looked at.
        click(button);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_et_user)).setText(AppHarness.PHONE);
        // A phone is now filled in, so the password check is next.
        click(button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("wrong123");
        click(button);
        // Only a filled form reaches the server, whose rejection arrives asynchronously, so the
        // test waits for the toast.
        AppHarness.idleUntil("the login answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The failed login saved no key.
        assertTrue(SPUtils.getInstance().getString("appKey").isEmpty());
    }

    @Test
    public void theClearButtonsEmptyTheirFieldAndTheEyeShowsAndHidesThePassword() {
        // No server is needed; everything below is local view behaviour.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.login_et_user);
        EditText pwd = login.findViewById(R.id.login_et_pwd);
        View userClose = login.findViewById(R.id.login_iv_user_close);
        View pwdClose = login.findViewById(R.id.login_iv_pwd_close);
        ImageView eye = login.findViewById(R.id.login_iv_pwd_visible);

        // Typing into a field shows that field's clear icon.
        user.setText("138");
        pwd.setText("secret1");
        assertEquals(View.VISIBLE, userClose.getVisibility());
        assertEquals(View.VISIBLE, pwdClose.getVisibility());

        // The first tap unmasks the password and swaps the icon to the visible image; the second
        // tap restores both.
        click(eye);
        assertSame(HideReturnsTransformationMethod.getInstance(), pwd.getTransformationMethod());
        assertEquals(R.mipmap.login_icon_visible, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(eye);
        assertSame(PasswordTransformationMethod.getInstance(), pwd.getTransformationMethod());
        assertEquals(R.mipmap.login_icon_invisible, shadowOf(eye.getDrawable()).getCreatedFromResId());

        // Each clear icon empties only its own field and then hides itself.
        click(userClose);
        click(pwdClose);
        assertEquals("", user.getText().toString());
        assertEquals("", pwd.getText().toString());
        assertEquals(View.GONE, userClose.getVisibility());
        assertEquals(View.GONE, pwdClose.getVisibility());
    }
}
