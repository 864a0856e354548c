package com.cn21.ued.apm.instrumentation.okhttp3;

import com.cn21.ued.apm.instrumentation.InstrumentationRegistry;

import java.net.URL;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class InstrumentedRequestBuilder extends Request.Builder
{
    /**
     * 通过构造函数传入原始Request.Builder，构造时若能取得追踪ID则添加X-UxApm-ID请求头，
     * 其余方法都直接委托给原始builder执行。
     */
    private Request.Builder mRequestBuilder;

    public InstrumentedRequestBuilder(Request.Builder builder) {
        this.mRequestBuilder = builder;
        String label = InstrumentationRegistry.getLabel();
        if (label != null) {
            this.mRequestBuilder.addHeader("X-UxApm-ID", label);
        }
    }

    public final Request.Builder url(HttpUrl url) {
        return this.mRequestBuilder.url(url);
    }

    public final Request.Builder url(String url) {
        return this.mRequestBuilder.url(url);
    }

    public final Request.Builder url(URL url) {
        return this.mRequestBuilder.url(url);
    }

    public final Request.Builder header(String name, String value) {
        return this.mRequestBuilder.header(name, value);
    }

    public final Request.Builder addHeader(String name, String value) {
        return this.mRequestBuilder.addHeader(name, value);
    }

    public final Request.Builder removeHeader(String name) {
        return this.mRequestBuilder.removeHeader(name);
    }

    public final Request.Builder headers(Headers headers) {
        return this.mRequestBuilder.headers(headers);
    }

    public final Request.Builder cacheControl(CacheControl cacheControl) {
        return this.mRequestBuilder.cacheControl(cacheControl);
    }

    public final Request.Builder get() {
        return this.mRequestBuilder.get();
    }

    public final Request.Builder head() {
        return this.mRequestBuilder.head();
    }

    public final Request.Builder post(RequestBody body) {
        return this.mRequestBuilder.post(body);
    }

    public final Request.Builder delete(RequestBody body) {
        return this.mRequestBuilder.delete(body);
    }

    public final Request.Builder delete() {
        return this.mRequestBuilder.delete();
    }

    public final Request.Builder put(RequestBody body) {
        return this.mRequestBuilder.put(body);
    }

    public final Request.Builder patch(RequestBody body) {
        return this.mRequestBuilder.patch(body);
    }

    public final Request.Builder method(String method, RequestBody body) {
        return this.mRequestBuilder.method(method, body);
    }

    public final Request.Builder tag(Object tag) {
        return this.mRequestBuilder.tag(tag);
    }

    public final Request build() {

        return this.mRequestBuilder.build();
    }
}
