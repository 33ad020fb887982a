package com.example.tomasyb.baselib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (Gson bodies, RxJava2 Observables). Every request gets each entry
 * of the given map (read at request time, so later changes such as a new appKey count) as a URL
 * query parameter. When the system property "emergency.api" holds a server address, every
 * request is sent to that scheme/host/port instead, keeping its path and query.
 */
public class Api {

    public static <T> T getApiService(Class<T> service, String baseUrl, HashMap<String, String> commonParams) {
        return create(service, baseUrl, commonParams);
    }

    public static <T> T getWeatherApiService(Class<T> service, String baseUrl, HashMap<String, String> commonParams) {
        return create(service, baseUrl, commonParams);
    }

    private static <T> T create(Class<T> service, String baseUrl, final HashMap<String, String> commonParams) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl.Builder url = request.url().newBuilder();
                        for (Map.Entry<String, String> entry : new HashMap<>(commonParams).entrySet()) {
                            url.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                        String server = System.getProperty("emergency.api");
                        if (server != null && !server.isEmpty()) {
                            HttpUrl target = HttpUrl.get(server);
                            url.scheme(target.scheme()).host(target.host()).port(target.port());
                        }
                        return chain.proceed(request.newBuilder().url(url.build()).build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Call.enqueue callbacks come back on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
