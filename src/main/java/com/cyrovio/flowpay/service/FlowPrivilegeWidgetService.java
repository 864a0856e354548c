package com.cyrovio.flowpay.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.provider.FlowPrivilegeWidgetProvider;

import java.util.Calendar;

public class FlowPrivilegeWidgetService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		scheduleRefresh();
	}

	@Override
	public void onDestroy() {
		cancelRefresh();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return Service.START_STICKY;
	}

	/**
	 * 设置闹钟定时刷新widget
	 */
	void scheduleRefresh() {
		AppSettings.log("FlowPrivilegeWidgetService", "-----setAlarm");
		AlarmManager alaramManager = (AlarmManager) appContext
				.getSystemService(Context.ALARM_SERVICE);
		ComponentName component = new ComponentName("com.cyrovio.flowpay",
				"com.cyrovio.flowpay.provider.FlowPrivilegeWidgetProvider");
		Intent intents = new Intent(appContext, FlowPrivilegeWidgetProvider.class);
		intents.setAction("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_REFRESH");
		intents.setComponent(component);

		PendingIntent pIntent = PendingIntent.getBroadcast(appContext, 0,
				intents, 0);
		long current = Calendar.getInstance().getTimeInMillis();
		alaramManager.setRepeating(AlarmManager.RTC, current,
				1000L * 60L * 60L * 23L, pIntent);
	}

	/**
	 * 取消定时器
	 */
	void cancelRefresh() {
		AlarmManager alaramManager = (AlarmManager) appContext
				.getSystemService(Context.ALARM_SERVICE);
		ComponentName component = new ComponentName("com.cyrovio.flowpay",
				"com.cyrovio.flowpay.provider.FlowPrivilegeWidgetProvider");
		Intent intents = new Intent(appContext, FlowPrivilegeWidgetProvider.class);
		intents.setComponent(component);
		intents.setAction("com.cn21.flowpay.FLOW_PRIVILEGE_APP_WIDGET_REFRESH");
		PendingIntent pIntent = PendingIntent.getBroadcast(appContext, 0,
				intents, 0);
		alaramManager.cancel(pIntent);
	}

}
