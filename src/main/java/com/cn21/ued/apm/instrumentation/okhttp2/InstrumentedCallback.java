package com.cn21.ued.apm.instrumentation.okhttp2;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.instrumentation.ApmUtils;
import com.cn21.ued.apm.instrumentation.HttpEventData;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class InstrumentedCallback implements Callback {
    private Callback delegateCallback;
    private ApiTrace tracker;

    public InstrumentedCallback(Callback delegateCallback, ApiTrace tracker) {
        this.delegateCallback = delegateCallback;
        this.tracker = tracker;
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        final ApiTrace apiTrace = tracker;
        ApmUtils.recordError(apiTrace, e);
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
                        e.toString(),
                        String.valueOf(event.getRatio()),
                        event.getContentType()
                );
            }
        }
        this.delegateCallback.onFailure(request,e);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        Response recordedResponse = !tracker.isComplete() ?
                ResponseRecorder.recordOkHttp2Response(this.tracker, response) : response;
        this.delegateCallback.onResponse(recordedResponse);
    }
}
