package com.cn21.ued.apm.instrumentation.okhttp2;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.instrumentation.ApmUtils;
import com.cn21.ued.apm.instrumentation.HttpEventData;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Represents an instrumented Call for {@link Call}.
 */
public final class InstrumentedCall extends Call {

    private Call delegateCall;
    private ApiTrace tracker;
    private Request request;

    InstrumentedCall(OkHttpClient client, Request originalRequest, Call delegateCall) {
        super(client, originalRequest);
        this.request = originalRequest;
        this.delegateCall = delegateCall;
        if(null==tracker){
            tracker = getOrCreateTracker();
            if(client.getConnectTimeout()==0){
                tracker.setTimeout("-");
            }else {
                tracker.setTimeout(String.valueOf(client.getConnectTimeout()));
            }
        }
    }

    @Override
    public final Response execute() throws IOException {
        final ApiTrace tracker = getOrCreateTracker();
        Response response = null;
        try {
            response = delegateCall.execute();
        } catch (IOException ioe) {
            final ApiTrace apiTrace = getOrCreateTracker();
            ApmUtils.recordError(apiTrace, ioe);
            if (apiTrace.isComplete()){
                //已上报
            }else {
                HttpEventData event = apiTrace.getEventData();
                if(null!=event){
                    Context context = UedApplicaionData.appContext;
                    ApmEventSender.sendHttpEvent(
                            event.getTimestamp(),
                            event.getUrl(),
                            String.valueOf(event.getRequestSize()),
                            event.getRequestHeader(),
                            event.getUserAgent(),
                            String.valueOf(event.getErrorCode()),
                            event.getResponseHeader(),
                            String.valueOf(event.getResponseSize()),
                            ioe.toString(),
                            String.valueOf(event.getRatio()),
                            event.getContentType()
                    );
                }
            }
            throw ioe;
        }
        if (tracker.isComplete()) {
            //如果全阶段已经截获，则不再截获
            return response;
        } else {
            return ResponseRecorder.recordOkHttp2Response(getOrCreateTracker(), response);
        }
    }

    @Override
    public final void enqueue(final Callback callback) {
        getOrCreateTracker();
        delegateCall.enqueue(new InstrumentedCallback(callback, tracker));
    }

    @Override
    public final void cancel() {
        delegateCall.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return delegateCall.isCanceled();
    }

    private ApiTrace getOrCreateTracker() {
        if (null == tracker) {
            tracker = new ApiTrace();
            ResponseRecorder.recordRequest(tracker, request.urlString(), request.method());
        }

        return tracker;
    }
}
