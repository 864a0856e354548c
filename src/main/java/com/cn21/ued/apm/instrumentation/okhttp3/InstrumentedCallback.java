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
import okhttp3.Response;

public final class InstrumentedCallback implements Callback
{
    /**
     * 该类的作用是在请求结束时对数据进行采样。
     * 对于onFailure，首先对已采样部分数据经过ApmUtils.recordException（）做补充，然后执行原始onFailure回调。
     * 对于onResponse，首先调用ResponseRecorder.recordOkHttp2Response把response中的数据进行采样，然后执行原始onResponse回调
     */
    private ApiTrace mApiTrace;
    private Callback mCallback;

    public InstrumentedCallback(Callback callback, ApiTrace trace) {
        this.mCallback = null;
        this.mApiTrace = null;
        this.mCallback = callback;
        this.mApiTrace = trace;
    }

    public final void onFailure(Call call, IOException exception) {
        ApmUtils.recordError(this.mApiTrace, exception);
        ApiTrace trace = this.mApiTrace;
        if (!trace.isComplete()) {
            HttpEventData httpEventData = trace.getEventData();
            if(httpEventData != null){
                Context context = UedApplicaionData.appContext;
                ApmEventSender.sendHttpEvent(httpEventData.getTimestamp(),httpEventData.getUrl(),String.valueOf(httpEventData.getRequestSize()),
                        httpEventData.getRequestHeader(),httpEventData.getUserAgent(),
                        String.valueOf(httpEventData.getErrorCode()),
                        httpEventData.getResponseHeader(),String.valueOf(httpEventData.getResponseSize()),
                        exception.toString(),String.valueOf(httpEventData.getRatio()),httpEventData.getContentType());
            }
        }
        this.mCallback.onFailure(call, exception);
    }

    public final void onResponse(Call call, Response response) throws IOException {
        if (!this.mApiTrace.isComplete()) {
            ResponseRecorder.recordOkHttp3Response(this.mApiTrace, response);
        }

        this.mCallback.onResponse(call, response);
    }
}
