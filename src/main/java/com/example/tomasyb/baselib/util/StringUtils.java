/*
 * Tests text for null or zero length.
 */
package com.example.tomasyb.baselib.util;

/**
 * Text tests.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        // A string of spaces has a non-zero length, so it counts as non-empty.
        return s == null || s.length() == 0;
    }
}
