/*
 * Declares the fluent setup shared by request builders: URL, tag, parameters and headers, ending
 * in build, which yields a RequestCall.
 */
package com.dranorio.jiayouzan.okhttp.builder;

import com.dranorio.jiayouzan.okhttp.request.RequestCall;

import java.util.Map;

/**
 * T is the concrete subclass, so every setter returns it for chaining, as in url(u).addHeader(k,
 * v).build(). Subclasses fill these protected fields and read them in build.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public abstract T url(String url);

    public abstract T tag(Object tag);

    public abstract T params(Map<String, String> params);

    public abstract T addParams(String key, String val);

    public abstract T headers(Map<String, String> headers);

    public abstract T addHeader(String key, String val);

    public abstract RequestCall build();


}
