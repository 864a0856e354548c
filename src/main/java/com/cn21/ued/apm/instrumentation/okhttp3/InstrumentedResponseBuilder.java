package com.cn21.ued.apm.instrumentation.okhttp3;

import java.io.IOException;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 对于InstrumentedResponseBuilder而言，重点关注body方法。
 * 在body方法里首先判断了原始body及其BufferedSource是否为空，为空时
 * 直接调用原始body方法，说明不需要对其采样。
 * 否则首先读取其数据放入Buffer，最后返回重新包装的Response，
 * 其中Response的body为经过包装后的BufferedResponseBody，
 * BufferedResponseBody的作用就是把Buffer中的数据传递给调用者；
 * 那为什么不直接用原始body的BufferdSource，而是要读取进Buffer中再返回包装后的Response呢？
 * 原因是原始的BufferdSource在读取后就不再可以重新读取，
 * 如果调用者在收到BufferedSource后再重新读取就会出错，
 * 所以需要把数据读到Buffer中避免这种问题。
 */
public final class InstrumentedResponseBuilder extends Response.Builder
{
    private Response.Builder builder;
    public InstrumentedResponseBuilder(Response.Builder builder)
    {
        this.builder = builder;
    }

    public final Response.Builder request(Request request)
    {
        return this.builder.request(request);
    }

    public final Response.Builder protocol(Protocol protocol) {
        return this.builder.protocol(protocol);
    }

    public final Response.Builder code(int code) {
        return this.builder.code(code);
    }

    public final Response.Builder message(String message) {
        return this.builder.message(message);
    }

    public final Response.Builder handshake(Handshake handshake) {
        return this.builder.handshake(handshake);
    }

    public final Response.Builder header(String name, String value) {
        return this.builder.header(name, value);
    }

    public final Response.Builder addHeader(String name, String value) {
        return this.builder.addHeader(name, value);
    }

    public final Response.Builder removeHeader(String name) {
        return this.builder.removeHeader(name);
    }

    public final Response.Builder headers(Headers headers) {
        return this.builder.headers(headers);
    }

    public final Response.Builder body(ResponseBody body) {
        try {
            if (body != null) {
                BufferedSource source = body.source();
                if (source != null) {
                    Buffer buffer = new Buffer();
                    source.readAll(buffer);
                    return this.builder.body(new BufferedResponseBody(body, buffer));
                }
            }
        } catch (IOException|IllegalStateException ignored) {
        }
        return this.builder.body(body);
    }

    public final Response.Builder networkResponse(Response networkResponse) {
        return this.builder.networkResponse(networkResponse);
    }

    public final Response.Builder cacheResponse(Response cacheResponse) {
        return this.builder.cacheResponse(cacheResponse);
    }

    public final Response.Builder priorResponse(Response priorResponse) {
        return this.builder.priorResponse(priorResponse);
    }

    public final Response build() {
        return this.builder.build();
    }
}
