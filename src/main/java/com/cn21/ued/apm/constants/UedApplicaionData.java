package com.cn21.ued.apm.constants;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.ued.apm.listener.NetworkStateListener;
import com.cn21.ued.apm.metrics2.proto.EventRecordProto;
import com.cn21.ued.apm.metrics2.HttpRecordProto;
import com.cn21.ued.apm.metrics2.proto.PageEventProto;
import com.cn21.ued.apm.metrics2.proto.PerfRecordProto;
import com.cn21.ued.apm.metrics2.proto.StatsProto;
import com.cn21.ued.apm.metrics2.proto.TrafficRecordProto;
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

	private static ArrayList<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();

	/**
	 * 是否打开调试日志
	 */
	public static boolean debugLogEnabled = false;

	/**
	 * 是否允许上报数据 "true"表示上报，"false"不上报
	 */
	public static boolean reportEnabled = true;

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
	public static String loginName = null;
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

	public static BitmapUploadThread bitmapUploadThread = null;

	public static boolean uploadStarted = false;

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
	public static Long begin_time = (long) -1;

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

	public static Long end_time = (long) -1;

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
	public static Context context = null;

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
	public static long lastUploadTime = 0l;
	private static Long firstTime;
	private static Long lastTime;

	public static Queue<PageEventProto.PageEvent> pageEvents = new LinkedList<PageEventProto.PageEvent>();
	public static Queue<PerfRecordProto.PerfRecord> perfRecords = new LinkedList<PerfRecordProto.PerfRecord>();
	public static Queue<HttpRecordProto.HttpRecord> httpRecords = new LinkedList<HttpRecordProto.HttpRecord>();
	public static Queue<EventRecordProto.EventRecord> eventRecords = new LinkedList<EventRecordProto.EventRecord>();
	public static Queue<StatsProto.Stats> statsQueue = new LinkedList<StatsProto.Stats>();
	public static Queue<TrafficRecordProto.TrafficRecord> trafficRecords = new LinkedList<TrafficRecordProto.TrafficRecord>();

	public static Map<String, Long> timestamps = new HashMap<String, Long>();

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

	public static void setCurrentPage(String value) {
		String old = UedApplicaionData.currentPage;
		if (!TextUtils.equals(old, value)) {
			UedApplicaionData.currentPage = value;
			if (listeners.isEmpty()) {
				return;
			}
			for (NetworkStateListener listener : listeners) {
				listener.onPageChanged(old, value);
			}
		}
	}

	public static void setSessionState(int state) {
		if (UedApplicaionData.sessionState != state) {
			UedApplicaionData.sessionState = state;
		}
	}
	
	public static void removeListener(NetworkStateListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
	
	public static void addListener(NetworkStateListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
