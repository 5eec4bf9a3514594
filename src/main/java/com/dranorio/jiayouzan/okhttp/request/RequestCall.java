package com.dranorio.jiayouzan.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.builder.GetBuilder;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One built request. execute() runs it in the background and reports on the main thread.
 */
public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final GetBuilder builder;

    public RequestCall(GetBuilder builder) {
        this.builder = builder;
    }

    public void execute(final StringCallback callback) {
        final Call call;
        try {
            call = OkHttpUtils.getClient().newCall(builder.buildRequest());
        } catch (IllegalArgumentException e) {
            sendError(callback, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String body = response.body().string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    sendError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final StringCallback callback, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }
}
