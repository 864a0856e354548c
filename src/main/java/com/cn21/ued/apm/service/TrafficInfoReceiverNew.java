package com.cn21.ued.apm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cn21.ued.apm.util.TrafficMonitor;

public class TrafficInfoReceiverNew extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			TrafficMonitor.startMonitoring(context);
		} catch (Exception e) {
			Log.e("TrafficInfoReceiverNew", "开启流量监控出错");
		}
	}

}
