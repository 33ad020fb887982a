package com.example.tomasyb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * String settings kept in the app's SharedPreferences.
 */
public class SPUtils {

    private static SPUtils sInstance;

    private SPUtils() {
    }

    /** Read per call, so the preferences always belong to the current application. */
    private SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    /** The stored value, or "" when the key is missing. */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
