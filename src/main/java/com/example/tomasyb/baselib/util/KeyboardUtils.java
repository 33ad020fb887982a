/*
 * Hides the soft keyboard through the focused view's window token, and sets the window's alpha by
 * writing back its layout attributes.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and window helpers.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Dims (alpha < 1) or restores (alpha 1) the whole window. */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // The alpha takes effect only once the attributes are set on the window again.
        activity.getWindow().setAttributes(lp);
    }
}
