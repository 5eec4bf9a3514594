package com.dranorio.jiayouzan.utils;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Plain GET of a full url, reported on the main thread.
 */
public class okHttpUser {
    private static final okHttpUser instance = new okHttpUser();

    public static okHttpUser getInstance() {
        return instance;
    }

    public void AsyGet(final RequestCallback callback, String url) {
        callback.onStart();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        });
    }

    public interface RequestCallback {
        void onStart();

        void onSuccess(String result);

        void onFailure(String errorType);
    }
}
