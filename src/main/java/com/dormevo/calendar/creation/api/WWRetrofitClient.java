/*
 * Builds one Retrofit implementation of WWApiService over its own OkHttp client, converting JSON
 * with Gson; callers reach it through getService.
 */
package com.dormevo.calendar.creation.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The backend's client. Its base URL is the setting "api.base.url", by default the server on this machine. */
public class WWRetrofitClient {
    /**
     * Read only when a client is constructed, so changing it later affects only clients built
     * afterwards; Retrofit rejects a base URL that does not end in "/".
     */
    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8866/");

    private final WWApiService service;

    public WWRetrofitClient(int type) {
        // A connection attempt, and each read, gives up after ten seconds.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
        service = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(WWApiService.class);
    }

    public WWApiService getService() { return service; }
}
