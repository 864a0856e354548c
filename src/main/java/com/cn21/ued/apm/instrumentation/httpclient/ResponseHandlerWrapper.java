package com.cn21.ued.apm.instrumentation.httpclient;

import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.instrumentation.ApmUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * 响应交给原处理器前先记录并上报
 */
public final class ResponseHandlerWrapper<T> implements ResponseHandler<T> {
    private final ResponseHandler<? extends T> handler;
    private final ApiTrace trace;

    private ResponseHandlerWrapper(ResponseHandler<? extends T> handler, ApiTrace trace) {
        this.handler = handler;
        this.trace = trace;
    }

    public static <T> ResponseHandler<? extends T> wrap(ResponseHandler<? extends T> handler, ApiTrace trace) {
        return new ResponseHandlerWrapper<T>(handler, trace);
    }

    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        return handler.handleResponse(ApmUtils.traceResponse(trace, response));
    }
}
