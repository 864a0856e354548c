package com.cn21.ued.apm.c;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.util.CommonUtils;

/**
 * 插桩采集到的一次 HTTP 请求，生成 HttpRecord 放入待上报队列
 */
public final class ApmEventSender {

    public static void sendHttpEvent(Long time, String url, String requestSize, String httpMethod, String timeout,
                                     String statusCode, String responseHeader, String responseSize, String error,
                                     String totalTime, String contentType) {
        if (CommonUtils.isBlankText(UedApplicaionData.appKey)) {
            return;
        }
        HttpRecordProto.HttpRecord.Builder builder = HttpRecordProto.HttpRecord.newBuilder()
                .setOperaTime(CommonUtils.toServerTime(time))
                .setUrl(url)
                .setHttpBodyLength((int) Long.parseLong(requestSize))
                .setResponseBodyLength((int) Long.parseLong(responseSize))
                .setTotalTime(Double.parseDouble(totalTime))
                .setStatusCode(statusCode)
                .setError(error);
        if (!CommonUtils.isBlankText(httpMethod)) {
            builder.setHttpMethod(httpMethod);
        }
        if (!"-".equals(timeout)) {
            builder.setTimeOutInterval(Double.parseDouble(timeout));
        }
        if (!CommonUtils.isBlankText(responseHeader)) {
            builder.setResponseHeader(responseHeader);
        }
        if (!CommonUtils.isBlankText(contentType)) {
            builder.setContextType(contentType);
        }
        if (UedApplicaionData.sessionId != null) {
            builder.setExtraInfo(UedApplicaionData.sessionId);
        }
        if (UedApplicaionData.userId != null) {
            builder.setUserId(UedApplicaionData.userId);
        }
        synchronized (UedApplicaionData.httpQueue) {
            UedApplicaionData.httpQueue.add(builder.build());
        }
    }
}
