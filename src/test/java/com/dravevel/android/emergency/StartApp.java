/*
 * Drives the app like a user would. It resolves the launcher activity, lets simulated time pass,
 * follows each activity the app starts and optionally fills in the login form. It then renders the
 * final window into a bitmap and walks its view tree. The current screen lives in one local
 * variable, which follow replaces whenever the app has started a new activity.
 */
package com.dravevel.android.emergency;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric from its launcher against the API
 * replacement, logs in when -Dphone and -Dpwd are given, saves a PNG screenshot of the screen it
 * lands on (-Dscreenshot, default target/screenshot.png) and prints the texts (or hints) it shows on screen.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.server();
        // The launcher is looked up from the manifest rather than named, so the run starts
        // wherever the app itself starts.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by name because it is only known from the resolved manifest entry at
        // runtime.
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // 1500ms of simulated time lets a delayed start on the launcher screen fire before follow
        // checks for a started activity.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        screen = follow(screen);

        String phone = System.getProperty("phone", "");
        // An empty or absent phone property skips the login, and the first screen reached is
        // captured.
        if (!phone.isEmpty()) {
            ((TextView) screen.findViewById(R.id.login_et_user)).setText(phone);
            ((TextView) screen.findViewById(R.id.login_et_pwd)).setText(System.getProperty("pwd", ""));
            screen.findViewById(R.id.login_btn_login).performClick();
            Activity login = screen;
            // Any toast ends the wait, whether the login succeeded or failed; its text is printed
            // so the outcome shows in the output.
            AppHarness.idleUntil("the login answer", () -> ShadowToast.shownToastCount() > 0);
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            screen = follow(screen);
        }
        // Lets the screen's own requests come back before it is drawn.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        View root = screen.getWindow().getDecorView();
        // Sizes are floored at 1 because createBitmap rejects zero, which a window with no layout
        // would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        // getAbsoluteFile gives a bare file name a parent, and mkdirs creates missing folders so
        // the default target path works on a fresh checkout.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", screenshot: " + file.getAbsolutePath());
        printTexts(root);
    }

    /** Opens the activity the app started last, if any, as the new screen. */
    private static Activity follow(Activity screen) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return screen;
        }
        // Takes one started intent per call and rebuilds the activity from its class name with
        // that same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void printTexts(View view) {
        // Returning here skips hidden or off-screen views together with their whole subtrees,
        // because the recursion below is never reached.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an unfilled field still shows what it asks
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
