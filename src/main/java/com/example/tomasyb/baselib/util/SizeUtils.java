/*
 * Converts dp to whole pixels using the system display density.
 */
package com.example.tomasyb.baselib.util;

import android.content.res.Resources;

/**
 * Unit conversion.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
