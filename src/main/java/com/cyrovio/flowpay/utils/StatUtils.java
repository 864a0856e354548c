/*
 * Wraps two analytics agents, NetStat and UEDAgent, behind static calls so screens can report
 * launch, page, input and exit events. initAnalytics sets up NetStat first and then UEDAgent,
 * which also copies the logged-in user id from AppApplication.account. Page resume and pause calls
 * forward to both agents, while the touch, key, stop and custom-event calls go to UEDAgent only.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cn21.ued.apm.util.UEDAgent;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.mellerex.network.stat.NetStat;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Properties;

public class StatUtils {

    public static void initAnalytics(Context context) {
        initNetStat(context);
        initUedAgent(context);
    }

    /**
     * Pending data is uploaded before the channel is switched, so earlier events are sent before
     * the new channel takes effect.
     */
    public static void setChannel(String appKey) {
        UEDAgent.uploadData();
        UEDAgent.channelConfig(appKey);
    }

    /**
     * prepare runs before init, then onError is called once init is done.
     */
    public static void initNetStat(Context context) {
        NetStat.prepare(context);
        NetStat.init(context, (short) 27,
                AppConstants.netStatChannel);
        NetStat.onError(context);
    }

    public static void startUxAgent(Context context) {
        //初始化Ux
        UEDAgent.startUXAgent(context);
    }

    public static void initUedAgent(Context context) {
        UEDAgent.init(context);
        syncUserId();
    }

    /**
     * The id is set only when an account exists and its userId is non-empty; otherwise the agent
     * keeps whatever id it already had.
     */
    public static void syncUserId() {
        if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userId)) {
            UEDAgent.setUserId(AppApplication.account.userId);
        }
    }

    public static void onPageResume(final Context context) {
        //埋点
        NetStat.onResumePage();
        UEDAgent.onResume(context);
    }

    /**
     * Unlike syncUserId, this passes the value through with no null or empty check.
     */
    public static void setUserId(String mobile) {
        UEDAgent.setUserId(mobile);
    }

    public static void onStop(Context context) {
        UEDAgent.onStop(context);
    }

    public static void exitStat() {
        NetStat.exit();
    }

    public static void attachWebView(Context context, WebView webView, WebChromeClient webChromeClient) {
    }

    public static void dispatchTouchEvent(MotionEvent ev) {
        UEDAgent.dispatchTouchEvent(ev);
    }

    public static void onHomeKeyDown(int keyCode, KeyEvent event) {
        UEDAgent.onHomeKeyDown(keyCode, event);
    }

    public static void onLaunch(Context context) {
    }

    public static void resumePage(String s) {
        NetStat.onResumePage();
    }

    /**
     * Only the second argument is forwarded as the page name.
     */
    public static void pausePage(String s, String s1) {
        NetStat.onPausePage(s1);
    }

    public static void trackCustomEvent(Context context, String eventName, Properties properties) {
        UEDAgent.trackCustomKVEvent(context, eventName, null, null);
    }

    /**
     * The page name is the context's simple class name, e.g. an activity class MainActivity
     * reports "MainActivity".
     */
    public static void onPagePause(Context context) {
        NetStat.onPausePage(context.getClass().getSimpleName());
        UEDAgent.onPause(context);
    }
}
