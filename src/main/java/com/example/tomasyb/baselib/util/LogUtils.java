/*
 * Logs any value, null included, at error level under one fixed tag.
 */
package com.example.tomasyb.baselib.util;

import android.util.Log;

/**
 * Error-level logging of any value.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
