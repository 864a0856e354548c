package com.cn21.ued.apm.instrumentation.okhttp2;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;
import com.cn21.ued.apm.instrumentation.ApmUtils;
import com.cn21.ued.apm.instrumentation.HttpEventData;

import okhttp3.Response;

public class ResponseRecorder extends ApmUtils {

    public static void recordOkHttp3Response(ApiTrace tracker, Response echoResponse){
        String sId="-";
        ApmUtils.recordResponse(tracker, echoResponse.header("X-UxApm-App-Data"),
                (int) echoResponse.body().contentLength(), echoResponse.code(),
                echoResponse.header("Content-Type"));
        HttpEventData event = tracker.getEventData();
        if(null!=event){
            Context context = UedApplicaionData.appContext;
            ApmEventSender.sendHttpEvent(
                    event.getTimestamp(),
                    event.getUrl(),
                    String.valueOf(event.getRequestSize()),
                    event.getRequestHeader(),
                    event.getUserAgent(),
                    String.valueOf(event.getStatusCode()),
                    event.getResponseHeader(),
                    String.valueOf(event.getResponseSize()),
                    "-",
                    String.valueOf(event.getRatio()),
                    echoResponse.header("Content-Type")
            );
        }
    }

    public static com.squareup.okhttp.Response recordOkHttp2Response(ApiTrace tracker, com.squareup.okhttp.Response echoResponse){
        String sId="-";
        String totalSize = echoResponse.header("X-UxApm-App-Data");
        int statusCode = echoResponse.code();
        int responseSize=0;
        try {
            responseSize = (int) echoResponse.body().contentLength();
        } catch (Exception e) {}

        String contentType = echoResponse.header("Content-Type");
        recordResponse(tracker, totalSize, responseSize, statusCode, contentType);

        HttpEventData event = tracker.getEventData();
        if(null!=event){
            Context context = UedApplicaionData.appContext;
            ApmEventSender.sendHttpEvent(
                    event.getTimestamp(),
                    event.getUrl(),
                    String.valueOf(event.getRequestSize()),
                    event.getRequestHeader(),
                    event.getUserAgent(),
                    String.valueOf(event.getStatusCode()),
                    event.getResponseHeader(),
                    String.valueOf(event.getResponseSize()),
                    "-",
                    String.valueOf(event.getRatio()),
                    event.getContentType()
            );
        }
        return echoResponse;
    }
}
