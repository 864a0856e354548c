package com.cn21.ued.apm.instrumentation.okhttp3;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class BufferedResponseBody extends ResponseBody
{
    /**
     * 自定义ResponseBody的实现，包装原始ResponseBody，
     * source()返回已读入本地buffer的数据源，contentLength()为buffer中数据的长度，
     * contentType()和close()委托给原始ResponseBody。
     */
    private BufferedSource mBufferedSource;
    private ResponseBody mReponseBuilder;

    public BufferedResponseBody(ResponseBody reponseBuilder,
                                BufferedSource bufferedSource)
    {
        this.mReponseBuilder = reponseBuilder;
        this.mBufferedSource = bufferedSource;
    }

    public final MediaType contentType() {
        return this.mReponseBuilder.contentType();
    }

    public final long contentLength() {

        return this.mBufferedSource.buffer().size();
    }

    public final BufferedSource source() {

        return this.mBufferedSource;
    }

    public final void close()
    {
        this.mReponseBuilder.close();
    }
}
