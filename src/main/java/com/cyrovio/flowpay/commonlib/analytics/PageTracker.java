package com.cyrovio.flowpay.commonlib.analytics;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cn21.ued.apm.util.UEDAgent;

import java.util.Map;

/**
 * 页面与事件统计，交给APM的UEDAgent
 */
public class PageTracker {

    public static void trackEvent(Context context, String eventName, Map<String, String> params) {
        UEDAgent.trackCustomKVEvent(context, eventName, params, null);
    }

    public static void onPageCreate(Context context, String userId) {
        UEDAgent.setUserId(userId);
    }

    public static void onPageResume(Context context) {
        UEDAgent.onResume(context);
    }

    public static void onPagePause(Context context) {
        UEDAgent.onPause(context);
    }

    public static void onPageStop(Context context) {
        UEDAgent.onStop(context);
    }

    public static void onTouch(MotionEvent event) {
        UEDAgent.dispatchTouchEvent(event);
    }

    public static void onKey(int keyCode, KeyEvent event) {
        UEDAgent.onHomeKeyDown(keyCode, event);
    }
}
