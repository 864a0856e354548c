package com.cn21.ued.apm.instrumentation.okhttp2;

import com.squareup.okhttp.Handshake;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

public final class InstrumentedResponseBuilder extends Response.Builder {
    private Response.Builder delegate;

    public InstrumentedResponseBuilder(Response.Builder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Response.Builder request(Request request) {
        return this.delegate.request(request);
    }

    @Override
    public final Response.Builder protocol(Protocol protocol) {
        return this.delegate.protocol(protocol);
    }

    @Override
    public final Response.Builder code(int i) {
        return this.delegate.code(i);
    }

    @Override
    public final Response.Builder message(String s) {
        return this.delegate.message(s);
    }

    @Override
    public final Response.Builder handshake(Handshake handshake) {
        return this.delegate.handshake(handshake);
    }

    @Override
    public final Response.Builder header(String s, String s1) {
        return this.delegate.header(s, s1);
    }

    @Override
    public final Response.Builder addHeader(String s, String s1) {
        return this.delegate.addHeader(s, s1);
    }

    @Override
    public final Response.Builder removeHeader(String s) {
        return this.delegate.removeHeader(s);
    }

    @Override
    public final Response.Builder headers(Headers headers) {
        return delegate.headers(headers);
    }

    @Override
    public final Response.Builder body(ResponseBody responseBody) {

        if (null != responseBody) {

            try {
                BufferedSource source = responseBody.source();
                if (null != source) {
                    // read the whole body so its size can be reported
                    Buffer buffer = new Buffer();
                    source.readAll(buffer);

                    return delegate.body(new BufferedResponseBody(responseBody, buffer));
                }
            } catch (IOException | IllegalStateException e) {
                //ignore; fall back to the original body
            }
        }

        return delegate.body(responseBody);
    }

    @Override
    public final Response.Builder networkResponse(Response response) {
        return delegate.networkResponse(response);
    }

    @Override
    public final Response.Builder cacheResponse(Response response) {
        return this.delegate.cacheResponse(response);
    }

    @Override
    public final Response.Builder priorResponse(Response response) {
        return this.delegate.priorResponse(response);
    }

    @Override
    public final Response build() {
        return this.delegate.build();
    }
}
