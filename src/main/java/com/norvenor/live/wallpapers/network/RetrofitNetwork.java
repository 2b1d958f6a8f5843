package com.norvenor.live.wallpapers.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one API client, built on first use with the base URL from the system property
 * "api.base.url". Callbacks run on the main thread.
 */
public enum RetrofitNetwork {
    INSTANCE;

    private ApiService request;

    public synchronized ApiService getRequest() {
        if (request == null) {
            request = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
        }
        return request;
    }
}
