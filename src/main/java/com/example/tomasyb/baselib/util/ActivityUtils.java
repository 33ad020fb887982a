/*
 * Starts activities without the caller holding a context. The top activity from AppManager is
 * preferred; otherwise the application context is used with a new-task flag.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * Starts activities from the top activity, or from the application context in a new task
 * when no activity is alive.
 */
public class ActivityUtils {

    public static void startActivity(Class<?> clz) {
        Activity top = AppManager.getAppManager().currentActivity();
        // This context is used only to build the Intent's component; the start goes through the
        // Intent overload, which picks the starter again.
        Context context = top != null ? top : BaseApplication.getAppContext();
        startActivity(new Intent(context, clz));
    }

    public static void startActivity(Activity activity, Class<?> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    public static void startActivity(Intent intent) {
        Activity top = AppManager.getAppManager().currentActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
        }
    }
}
