package com.example.tomasyb.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class TimeUtils {

    /** Formats epoch millis with the given pattern, e.g. "yyyy-MM-dd HH". */
    public static String getDateLongToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
