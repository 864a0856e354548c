package com.cn21.ued.apm.instrumentation.okhttp3;

import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.instrumentation.ApmUtils;
import com.cn21.ued.apm.instrumentation.HttpEventData;
import com.cn21.ued.apm.instrumentation.okhttp2.ResponseRecorder;
import com.cn21.ued.apm.c.ApmEventSender;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public class InstrumentedCall extends Object implements Call
{
    /**
     * 该类的作用是在请求开始和请求结束时对数据进行采样。
     * getOrCreateTrace是记录请求开始采样的方法。
     * execute和enqueue都是首先调用getOrCreateTrace()进行采样，
     * 再调用原始Call进行网络请求，对于Callback回调则是通过InstrumentedCallback封装的。
     * execute()直接执行了原始Call的execute，
     * 只是在执行前调用getOrCreateTrace()记录请求开始时间，
     * 在请求结束后执行ResponseRecorder.recordOkHttp2Response进行数据上报采样，
     * 与InstrumentedCallback的作用一样
     */
    private Call mCall = null;
    private ApiTrace mApiTrace = null;
    private Request mRequest = null;
    private OkHttpClient mClient;

    InstrumentedCall(OkHttpClient client, Request request, Call callobj) {
        mClient = client;
        mRequest = request;
        mCall = callobj;

        if (this.mApiTrace == null) {
            this.mApiTrace = getOrCreateTrace();
            if (client.connectTimeoutMillis() == 0) {
                this.mApiTrace.setTimeout("-");
            } else {
                this.mApiTrace.setTimeout(String.valueOf(client.connectTimeoutMillis()));
            }
        }

    }

    public Request request() {
        return mCall.request();
    }

    public Response execute() throws IOException {
        ApiTrace trace;
        Response respnse = null;
        getOrCreateTrace();
        try {
            respnse = mCall.execute();
        } catch (IOException e) {
            trace = getOrCreateTrace();
            ApmUtils.recordError(trace, e);
            if (!trace.isComplete()) {
                HttpEventData httpEventData = trace.getEventData();
                if(httpEventData != null){
                    Context context = UedApplicaionData.appContext;
                    ApmEventSender.sendHttpEvent(httpEventData.getTimestamp(),httpEventData.getUrl(),String.valueOf(httpEventData.getRequestSize()),
                            httpEventData.getRequestHeader(),httpEventData.getUserAgent(),
                            String.valueOf(httpEventData.getErrorCode()),
                            httpEventData.getResponseHeader(),String.valueOf(httpEventData.getResponseSize()),
                            e.toString(),String.valueOf(httpEventData.getRatio()),httpEventData.getContentType());
                }
            }
            throw e;
        }
        trace = getOrCreateTrace();
        if (!trace.isComplete()) {
            ResponseRecorder.recordOkHttp3Response(getOrCreateTrace(), respnse);
        }

        return respnse;
    }

    public void enqueue(Callback responseCallback) {
        getOrCreateTrace();
        mCall.enqueue(new InstrumentedCallback(responseCallback, this.mApiTrace));
    }

    public void cancel() {
        mCall.cancel();
    }

    public boolean isExecuted() { return mCall.isExecuted();  }

    public boolean isCanceled() {
        return mCall.isCanceled();
    }

    public Timeout timeout() {
        return mCall.timeout();
    }

    public Call clone() {
        return new InstrumentedCall(mClient, mRequest, mCall.clone());
    }

    private ApiTrace getOrCreateTrace() {
        if (this.mApiTrace == null) {
            this.mApiTrace = new ApiTrace();
            ApmUtils.recordRequest(this.mApiTrace, mRequest.url().toString(), mRequest.method());
        }

        return this.mApiTrace;
    }
}
