/*
 * Shows toasts through the application context, so callers need no activity. The four public
 * methods differ only in duration and position, and each passes both to one helper.
 */
package com.example.tomasyb.baselib.util;

import android.view.Gravity;
import android.widget.Toast;

import com.example.tomasyb.baselib.base.BaseApplication;

/**
 * Toasts on the application context; the *Center variants show in the middle of the screen.
 */
public class ToastUtils {

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showShortCenter(String text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    public static void showLongCenter(String text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    private static void show(String text, int duration, boolean center) {
        Toast toast = Toast.makeText(BaseApplication.getAppContext(), text, duration);
        if (center) {
            // Zero x and y offsets put the toast exactly at the centre; without this call the
            // platform's default position is used.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
