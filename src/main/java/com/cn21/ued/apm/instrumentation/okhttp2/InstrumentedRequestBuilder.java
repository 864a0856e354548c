package com.cn21.ued.apm.instrumentation.okhttp2;

import com.cn21.ued.apm.instrumentation.InstrumentationRegistry;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.net.URL;

public final class InstrumentedRequestBuilder extends Request.Builder {
    private Request.Builder delegate;

    public InstrumentedRequestBuilder(Request.Builder delegate) {
        this.delegate = delegate;
        String label = InstrumentationRegistry.getLabel();
        if (label != null) {
            this.delegate.removeHeader("X-UxApm-ID");
            this.delegate.addHeader("X-UxApm-ID", label);
        }

    }

    @Override
    public final Request.Builder url(String url) {
        return this.delegate.url(url);
    }

    @Override
    public final Request.Builder url(URL url) {
        return this.delegate.url(url);
    }

    @Override
    public final Request.Builder header(String s, String s1) {
        return this.delegate.header(s, s1);
    }

    @Override
    public final Request.Builder addHeader(String s, String s1) {
        return this.delegate.addHeader(s, s1);
    }

    @Override
    public final Request.Builder removeHeader(String s) {
        return this.delegate.removeHeader(s);
    }

    @Override
    public final Request.Builder headers(Headers headers) {
        return this.delegate.headers(headers);
    }

    @Override
    public final Request.Builder cacheControl(CacheControl cacheControl) {
        return this.delegate.cacheControl(cacheControl);
    }

    @Override
    public final Request.Builder get() {
        return this.delegate.get();
    }

    @Override
    public final Request.Builder head() {
        return this.delegate.head();
    }

    @Override
    public final Request.Builder post(RequestBody requestBody) {
        return this.delegate.post(requestBody);
    }

    @Override
    public final Request.Builder delete() {
        return this.delegate.delete();
    }

    @Override
    public final Request.Builder put(RequestBody requestBody) {
        return this.delegate.put(requestBody);
    }

    @Override
    public final Request.Builder patch(RequestBody requestBody) {
        return this.delegate.patch(requestBody);
    }

    @Override
    public final Request.Builder method(String s, RequestBody requestBody) {
        return this.delegate.method(s, requestBody);
    }

    @Override
    public final Request.Builder tag(Object o) {
        return this.delegate.tag(o);
    }

    @Override
    public final Request build() {
        return this.delegate.build();
    }
}
