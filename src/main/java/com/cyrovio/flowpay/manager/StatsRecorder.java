package com.cyrovio.flowpay.manager;

import android.content.Context;

import com.cyrovio.flowpay.utils.StatUtils;

/**
 * WiFi广告页的展示统计
 */
public class StatsRecorder {

	private static StatsRecorder instance;
	private final Context context;

	private StatsRecorder(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized StatsRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new StatsRecorder(context);
		}
		return instance;
	}

	/**
	 * 记一次展示：1 注册广告，2 新手任务广告
	 */
	public void record(Integer adType) {
		StatUtils.trackCustomEvent(context, "wifi_ad" + adType, null);
	}
}
