/*
 * Stores itself in a static field when created and registers lifecycle callbacks. These push each
 * created activity onto AppManager's stack and remove it when it is destroyed, so currentActivity
 * gives the last created activity that is still alive. getAppContext works only after onCreate has
 * run.
 */
package com.example.tomasyb.baselib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Application of the app: keeps the application context and records every activity
 * (BaseActivity subclasses and plain ones such as LoginActivity) in AppManager's stack.
 */
public class BaseApplication extends Application {

    private static BaseApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // Registered in the application's onCreate, before any activity is created, so every
        // activity is recorded.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    public static Context getAppContext() {
        // sApp is null before onCreate, so an earlier call throws NullPointerException.
        return sApp.getApplicationContext();
    }
}
