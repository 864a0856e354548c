package com.cn21.ued.apm.recorder;

import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.metrics2.PageTraceProto;
import com.cn21.ued.apm.util.CommonUtils;

/**
 * 页面浏览：页面离开时生成一条页面轨迹放入待上报队列
 */
public final class SessionRecorder {
    public static void flushSession(Context activity) {
        if (UedApplicaionData.pageName == null) {
            return;
        }
        PageTraceProto.PageEvent.Builder builder = PageTraceProto.PageEvent.newBuilder()
                .setPageName(UedApplicaionData.pageName)
                .setEnterTime(UedApplicaionData.resumeTime)
                .setLeaveTime(UedApplicaionData.pauseTime)
                .setOperaTime(CommonUtils.getServerTime());
        if (UedApplicaionData.previousPage != null) {
            builder.setPrePageName(UedApplicaionData.previousPage);
        }
        if (UedApplicaionData.currentPage != null) {
            builder.setNetType(UedApplicaionData.currentPage);
        }
        if (UedApplicaionData.sessionId != null) {
            builder.setText(UedApplicaionData.sessionId);
        }
        if (UedApplicaionData.userId != null) {
            builder.setUserId(UedApplicaionData.userId);
        }
        if (!CommonUtils.isBlankText(UedApplicaionData.touchPath)) {
            builder.setTagXY(UedApplicaionData.touchPath);
        }
        synchronized (UedApplicaionData.behaviorQueue) {
            UedApplicaionData.behaviorQueue.add(builder.build());
        }
    }
}
