package com.dravevel.android.emergency;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.AppManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Robolectric tests share: the API replacement (started once and pointed at through the
 * "emergency.api" setting), idling the main looper until a request's answer shows, following the
 * activities the app starts, and logging in through the real LoginActivity.
 */
public final class AppHarness {

    /** A user of stubs/server/emergency-data.json with every tab. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc12345";

    private static ApiServer server;

    private AppHarness() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("emergency.api", server.baseUrl());
        return server;
    }

    /**
     * Makes the next test a fresh run of the app: runs what is posted (such as ButterKnife
     * re-enabling clicks after a bound click), and leaves it no activity, appKey, process-wide
     * state (Glide's instance and disk cache, tied to this test's cache folder) or server state
     * (the next server starts from the data file again).
     */
    public static synchronized void reset() {
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getAppManager().finishAllActivity();
        HttpApiService.REQUESTMAP.clear();
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds: answers come back to it from RxJava's io thread. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The activity the app asked to start last, created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through LoginActivity's own fields and button, and opens the main screen it starts. */
    public static TabMainActivity login(String phone, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_user)).setText(phone);
        ((TextView) login.findViewById(R.id.login_et_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        idleUntil("login", login::isFinishing);
        return next(TabMainActivity.class);
    }

    public static TabMainActivity login() {
        return login(PHONE, PASSWORD);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and runs the main looper (ButterKnife's listeners accept the next click only after it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of this type the activity shows now (added and not hidden), or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Shows the fragment alone in a plain FragmentActivity (for tabs this build's main screen doesn't use). */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
