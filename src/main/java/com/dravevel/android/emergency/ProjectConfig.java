/*
 * Holds the compile-time constants that select this build's project variant and its server
 * endpoints. TabMainActivity compares APPID against fixed project codes to decide which home page,
 * fragments and bottom tabs to build.
 */
package com.dravevel.android.emergency;

/**
*
* 说明   : 配置
*
*/

public class ProjectConfig {

    /**项目编号*/
    public static final String APPID = "85383";

    /**版本更新地址*/
    public static final String VERSION_URL = "http://update.example/appserives/Services.aspx";

    /**资源数据接口服务根地址*/
    public final static String BASE_URL = "https://data.example/sem-app/";

    /**应急接口服务根地址*/
    public final static String EMERGENCY_BASE_URL = "http://emergency.example";

    public static final String AUTHORITIED = "com.dravevel.android.emergency.dazhou.fileprovider";          // android7.0以上访问文件的需要的Authoritied

    public static final String COMMON = "";

    public static final String HOME_HTML = "";

    public static final String WEATHER_URL = "http://weather.example";

    public static final String STATISTIC_ANALYSIS = "";

}
