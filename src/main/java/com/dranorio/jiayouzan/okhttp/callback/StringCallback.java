package com.dranorio.jiayouzan.okhttp.callback;

import okhttp3.Call;

/**
 * Result of a RequestCall, delivered on the main thread: the body, or the failure.
 */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
