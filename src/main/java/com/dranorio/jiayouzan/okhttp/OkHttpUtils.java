/*
 * Hands out a new GET or POST builder for each request. All requests share one lazily created
 * OkHttpClient with 10-second connect and read timeouts.
 */
package com.dranorio.jiayouzan.okhttp;

import com.dranorio.jiayouzan.okhttp.builder.GetBuilder;
import com.dranorio.jiayouzan.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders; every request goes through one shared client.
 */
public class OkHttpUtils {
    private static OkHttpClient client;

    /**
     * synchronized so that two first calls on different threads cannot create two clients; every
     * request shares the one client's connection pool.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
