/*
 * Process-wide SDK state held in public static fields: feature switches, session and page
 * identifiers, time marks, and six FIFO queues of protobuf records (page events, perf, HTTP,
 * events, signal stats, traffic). Other code fills and drains these queues. Most fields are read
 * and written directly. Page changes are the exception: setCurrentPage stores the new page, then
 * calls onPageChanged(old, new) on each listener registered through addListener. The listener list
 * rejects null and rejects a listener that is already present.
 */
package com.cn21.ued.apm.constants;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.ued.apm.listener.NetworkStateListener;
import com.cn21.ued.apm.metrics2.EventProto;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.metrics2.PageTraceProto;
import com.cn21.ued.apm.metrics2.PerfData;
import com.cn21.ued.apm.metrics2.SignalStatsProto;
import com.cn21.ued.apm.metrics2.TrafficProto;
import com.cn21.ued.apm.upload.BitmapUploadThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 用于存储当前的一些状态参数
 *
 */
public class UedApplicaionData {

	/**
	 * Private, so its only writers are addListener and removeListener; entries stay in the order
	 * they were added, and that is the order in which they are notified.
	 */
	private static ArrayList<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();

	/**
	 * 是否打开调试日志
	 */
	public static boolean logEnabled = false;

	/**
	 * 是否允许上报数据 "true"表示上报，"false"不上报
	 */
	public static boolean trackingEnabled = true;

	/**
	 * 设置是否开启异常信息上报（default：false）
	 */
	public static boolean exceptionReportEnabled = false;

	/**
	 * 是否截图，true表示被采集用户，允许截图，false表示未被采集用户，不允许截图
	 */
	public static boolean screenshotAllowed = false;
	public static boolean captureFlag = false;

	/**
	 * 是否启用Service来进行定期数据上报
	 *
	 */
	public static boolean reportServiceEnabled;

	/**
	 * 是否启用网络请求采集
	 *
	 */
	public static boolean networkRequestCaptureEnabled;

	/**
	 * 是否启用Http Method采集
	 *
	 */
	public static boolean httpMethodCaptureEnabled;

	/**
	 * 是否启用Http Url采集
	 *
	 */
	public static boolean httpUrlCaptureEnabled;

	/**
	 * 无网离线上传截图的标记(OFF-表示不上传，ON-表示上传)
	 *
	 */
	public static int offlineScreenshotUpload = 0;

	/**
	 * API KEY名称
	 *
	 */
	public static String key = null;

	/**
	 * 渠道名称
	 *
	 */
	public static String channelName = null;

	/**
	 * 登录用名
	 *
	 */
	public static String userId = null;
	public static int reportState = -1;

	/**
	 * Session的上报状态信息（-1，1，2...）
	 *
	 */
	public static int sessionState = -1;

	/**
	 * 当前页面名称
	 *
	 */
	public static String currentPage = null;

	/**
	 * 是否启动截屏存储（true：截屏存储；false：截屏不存储，只上传）
	 *
	 */
	public static boolean screenshotStorageEnabled = true;

	public static BitmapUploadThread bitmapUploader = null;

	public static boolean bitmapUploadStarted = false;

	public static String sessionId = null;

	public static String sessionToken = null;

	public static String sessionExtra = null;

	/**
	 * Activity名称
	 *
	 */
	public static String activityName = null;

	/**
	 * 页面名称
	 *
	 */
	public static String pageName = null;

	/**
	 * 页面URL
	 *
	 */
	public static String pageUrl = null;

	/**
	 * 页面开始时间
	 *
	 */
	public static long pageStartTime = -1;

	/**
	 * 页面结束时间
	 *
	 */
	public static long pageEndTime = -1;

	/**
	 * 页面加载开始时间
	 *
	 */
	public static Long begin_time = -1L;

	/**
	 * 页面加载结束时间
	 *
	 */
	public static long pageLoadEndTime = -1;

	/**
	 * 页面渲染开始时间
	 *
	 */
	public static long renderStartTime = -1;

	/**
	 * 页面渲染结束时间
	 *
	 */
	public static long renderEndTime = -1;

	/**
	 * A boxed Long like begin_time, so it can be set to null; any code that unboxes it would then
	 * throw NullPointerException.
	 */
	public static Long end_time = -1L;

	/**
	 * 事件ID
	 *
	 */
	public static String eventId = null;

	/**
	 * SDK是否已经完成初始化（true：已完成；false：未完成）
	 *
	 */
	public static boolean sdkInitialized = true;

	/**
	 * SDK的存活时间
	 *
	 */
	public static long sdkAliveTime = -1;

	/**
	 * WiFi上传（0:关闭 1：启用）
	 *
	 */
	public static int wifiUploadFlag = -1;

	/**
	 * 上下文信息
	 *
	 */
	public static Context appContext = null;

	/**
	 * 采样率
	 */
	public static int sampleRate = 0;

	public static boolean crossDomainEnabled = false;

	/**
	 * 页面性能（预留）
	 */
	public static boolean pagePerformanceEnabled = false;

	/**
	 * 是否使用Zipkin方式
	 */
	public static boolean zipkinEnabled = false;
	public static boolean agentStarted = false;
	public static boolean isActive = false;
	public static boolean forceUpload = false;
	public static boolean initRunning = false;
	public static boolean uploading = false;
	public static boolean sessionDisabled = false;
	public static boolean skipCapture = false;
	public static boolean timeCorrected = false;
	public static boolean emulator = false;
	public static boolean debuggable = false;
	public static boolean notDebuggable = false;
	/**
	 * These six have no initializers, so each starts as false.
	 */
	public static boolean hasBehavior, hasPerf, hasHttp, hasEvent, hasNetwork, hasTraffic;
	public static int sendTimes = 0;
	public static int uploadStrategy = 0;
	public static int networkSystem = 0;
	public static int proxyPort = -1;
	public static String proxyHost = null;
	public static String appKey = null;
	public static String deviceId = null;
	public static String pageMark = null;
	public static String pageTitle = null;
	public static String previousPage = null;
	public static String referrerPage = null;
	public static String source = null;
	public static String previousSource = null;
	public static String touchPath = "";
	public static long serverTimeDelta = 0L;
	public static long resumeTime = 0L;
	public static long pauseTime = 0L;
	public static long stopTime = 0L;
	public static long tempTime1 = 0L, tempTime2 = 0L, tempTime3 = 0L;
	public static long lastUploadTime = 0l;
	/**
	 * Boxed and uninitialized, so getFirstTime and getLastTime return null until their setters are
	 * called.
	 */
	private static Long firstTime;
	private static Long lastTime;

	/**
	 * A LinkedList used as a Queue: offer appends at the tail, and poll takes from the head,
	 * returning null when the queue is empty. Records therefore come out in the order they were
	 * added.
	 */
	public static Queue<PageTraceProto.PageEvent> behaviorQueue = new LinkedList<PageTraceProto.PageEvent>();
	public static Queue<PerfData.PerfRecord> perfQueue = new LinkedList<PerfData.PerfRecord>();
	public static Queue<HttpRecordProto.HttpRecord> httpQueue = new LinkedList<HttpRecordProto.HttpRecord>();
	public static Queue<EventProto.EventRecord> eventQueue = new LinkedList<EventProto.EventRecord>();
	public static Queue<SignalStatsProto.Stats> networkQueue = new LinkedList<SignalStatsProto.Stats>();
	public static Queue<TrafficProto.TrafficRecord> trafficQueue = new LinkedList<TrafficProto.TrafficRecord>();

	/**
	 * get returns null for a missing key, so any caller that unboxes the result must check for
	 * null first.
	 */
	public static Map<String, Long> beginTimes = new HashMap<String, Long>();

	public static Long getFirstTime() {
		return firstTime;
	}

	public static void setFirstTime(Long firstTime) {
		UedApplicaionData.firstTime = firstTime;
	}

	public static Long getLastTime() {
		return lastTime;
	}

	public static void setLastTime(Long lastTime) {
		UedApplicaionData.lastTime = lastTime;
	}

	/**
	 * Stores the value before notifying, so a listener that reads currentPage sees the new page.
	 * TextUtils.equals treats two nulls as equal. For example, null to "A" calls
	 * onPageChanged(null, "A"), while "A" to "A" does nothing.
	 */
	public static void setCurrentPage(String value) {
		String old = UedApplicaionData.currentPage;
		if (!TextUtils.equals(old, value)) {
			UedApplicaionData.currentPage = value;
			// The new value is already stored at this point, so returning early only skips the
			// notification loop.
			if (listeners.isEmpty()) {
				return;
			}
			// Iterates the ArrayList directly, so a listener that calls addListener or
			// removeListener from onPageChanged causes ConcurrentModificationException.
			for (NetworkStateListener listener : listeners) {
				listener.onPageChanged(old, value);
			}
		}
	}

	/**
	 * A state equal to the current one leaves the field as it is; any other value replaces it.
	 */
	public static void setSessionState(int state) {
		if (UedApplicaionData.sessionState != state) {
			UedApplicaionData.sessionState = state;
		}
	}
	
	/**
	 * Null is ignored. contains and remove both match by equals, and remove takes out the first
	 * equal entry.
	 */
	public static void removeListener(NetworkStateListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
	
	/**
	 * Null is ignored. A listener that equals one already in the list is not added again, so it is
	 * notified only once per page change.
	 */
	public static void addListener(NetworkStateListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
