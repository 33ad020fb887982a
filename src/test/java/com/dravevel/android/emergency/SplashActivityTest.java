/*
 * Checks the splash screen's two routes. With no stored appKey it opens login once its delay has
 * passed. With a key left by an earlier login, it puts that key in the request map, opens the main
 * screen and reloads the region data. The second test clears the in-memory state by hand, so only
 * the stored preferences carry over.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        AppHarness.reset();
    }

    @Test
    public void withoutAStoredKeyTheSplashOpensLoginAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing simulated time in two steps pins the delay between 1400ms and 1500ms: the
        // splash has not finished before the first bound and has finished by the second.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        AppHarness.next(LoginActivity.class);
    }

    @Test
    public void withAStoredKeyTheSplashOpensTheMainScreenWithTheKeyAndLoadsTheRegions() throws Exception {
        AppHarness.login();
        String appKey = SPUtils.getInstance().getString("appKey");
        Field regions = Utils.class.getDeclaredField("regionEntity");
        regions.setAccessible(true);
        // Waits for the login's own region request, so its late answer cannot fill the field after
        // it is cleared below and make the final check pass by itself.
        AppHarness.idleUntil("the login's regions", () -> get(regions) != null);
        // Clears the activities, the in-memory key and the regions but keeps SharedPreferences, so
        // the splash can only get the key from storage.
        AppManager.getAppManager().finishAllActivity();
        HttpApiService.REQUESTMAP.clear();
        regions.set(null, null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertEquals(appKey, HttpApiService.REQUESTMAP.get("appKey"));
        AppHarness.next(TabMainActivity.class);
        AppHarness.idleUntil("the regions", () -> get(regions) != null);
    }

    /**
     * Reads a static field; the null receiver is valid only because the field is static.
     */
    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
