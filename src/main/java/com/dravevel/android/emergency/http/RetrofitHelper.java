/*
 * Holds the two HttpApiService implementations the app uses, one for the main backend and one for
 * the weather host. Both are built once, when the class is first loaded, and handed out by the
 * getters.
 */
package com.dravevel.android.emergency.http;

import com.example.tomasyb.baselib.net.Api;

public class RetrofitHelper {

    private static HttpApiService httpApiService = Api.getApiService(HttpApiService.class, HttpApiService.WEBURL, HttpApiService.REQUESTMAP);
    private static HttpApiService httpApiServiceWeather = Api.getWeatherApiService(HttpApiService.class, "https://weather.vendor.example", HttpApiService.REQUESTMAP);

    public static HttpApiService getApiService() {
        return httpApiService;
    }

    public static HttpApiService getApiServiceWeather() {
        return httpApiServiceWeather;
    }
}
