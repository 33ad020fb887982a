/*
 * Opens a map app on the given coordinates through a geo: intent labelled with the URI-encoded
 * address, or shows a toast when no installed app can handle it.
 */
package com.dravevel.android.emergency.helps_gdmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.tomasyb.baselib.util.ToastUtils;

/**
 * 说明 : 调起地图应用导航到指定地点
 */
public class MapNaviUtils {

    public static void GoMapNavi(Activity activity, String lat, String lng, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address)));
        // Checking resolveActivity first avoids the exception startActivity throws when no
        // activity matches.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.showShortCenter("未安装地图应用");
        }
    }
}
