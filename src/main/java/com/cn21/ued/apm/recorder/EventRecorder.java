package com.cn21.ued.apm.recorder;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics2.EventProto;

import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义事件：生成事件记录放入待上报队列
 */
public final class EventRecorder {
    public static void recordEvent(String eventId, Map<String, String> stringMap, Map<String, Double> countMap,
                                   Long startTime, Long endTime) {
        EventProto.EventRecord.EventRecordBuilder builder = EventProto.EventRecord.newBuilder()
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setEventId(eventId)
                .setParaList(new JSONObject(stringMap).toString())
                .setDparaList(new JSONObject(countMap).toString());
        if (UedApplicaionData.sessionId != null) {
            builder.setCategory(UedApplicaionData.sessionId);
        }
        if (UedApplicaionData.userId != null) {
            builder.setUserId(UedApplicaionData.userId);
        }
        synchronized (UedApplicaionData.eventQueue) {
            UedApplicaionData.eventQueue.add(builder.build());
        }
    }
}
