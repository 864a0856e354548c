package com.cn21.ued.apm.instrumentation.okhttp2;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Response body served from an already read buffer, so its length is known.
 */
public final class BufferedResponseBody extends ResponseBody {

    private ResponseBody delegateBody;
    private BufferedSource source;

    public BufferedResponseBody(ResponseBody responseBody, BufferedSource source) {
        this.delegateBody = responseBody;
        this.source = source;
    }

    @Override
    public final MediaType contentType() {
        return delegateBody.contentType();
    }

    @Override
    public final long contentLength() {
        return source.buffer().size();
    }

    @Override
    public final BufferedSource source() {
        return source;
    }

    @Override
    public final void close() throws IOException {
        delegateBody.close();
    }
}
