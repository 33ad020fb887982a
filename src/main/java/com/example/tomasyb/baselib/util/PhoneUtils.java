package com.example.tomasyb.baselib.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in.
 */
public class PhoneUtils {

    public static void dial(String phoneNumber) {
        ActivityUtils.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
