package com.dranorio.jiayouzan.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST request: the params are sent as a url-encoded form.
 */
public class PostFormBuilder extends GetBuilder {

    @Override
    public Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return requestBuilder().url(url).post(form.build()).build();
    }
}
