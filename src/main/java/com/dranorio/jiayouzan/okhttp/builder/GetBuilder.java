/*
 * Fluent builder for GET requests: url, tag, params and headers can be set in any order. build
 * wraps the builder in a RequestCall, and buildRequest turns it into an OkHttp Request, putting
 * params into the query string and headers onto the request.
 */
package com.dranorio.jiayouzan.okhttp.builder;

import com.dranorio.jiayouzan.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request: the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces any map given before, including entries added by addParams. Later addParams
        // calls write into this same map, so passing an unmodifiable map makes them throw.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (params == null) {
            // LinkedHashMap keeps insertion order, so query parameters appear in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Builds the OkHttp request; throws IllegalArgumentException for an unusable url.
     */
    public Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return requestBuilder().url(urlBuilder.build()).build();
    }

    protected Request.Builder requestBuilder() {
        // The tag lets the caller find or cancel this call later through the client.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // addHeader appends rather than replaces, but the map already holds each name only
                // once.
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return builder;
    }
}
