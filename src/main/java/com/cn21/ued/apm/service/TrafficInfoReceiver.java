package com.cn21.ued.apm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import java.util.HashMap;
import java.util.Map;

public class TrafficInfoReceiver extends BroadcastReceiver {

	private Context mContext = null;

	public static boolean cancelNextBroadcast = false;
	private static boolean lastStateChangeIsLossOfSignal = true;

	private static TrafficInfoReceiver trafficInfoReceiver = null;

	private String lastConnectionType = "WIFI";

	private long lastTxBytes = 0;
	private long lastRxBytes = 0;
	private long currentTxBytes = 0;
	private long currentRxBytes = 0;

	private long mobileTotalUpFlow = 0;
	private long mobileTotalDownFlow = 0;
	private long mobileUpFlow = 0;
	private long mobileDownFlow = 0;
	private long wifiUpFlow = 0;
	private long wifiDownFlow = 0;

	private long cancelStartTime = 0;
	private long cancelEndTime = 0;
	private long cancelTime = 0;

	private TrafficInfoReceiver(Context context) {
		super();
		this.mContext = context;
	}

	public static TrafficInfoReceiver getInstance(Context context) {
		if (trafficInfoReceiver == null) {
			trafficInfoReceiver = new TrafficInfoReceiver(context);
		}
		return trafficInfoReceiver;
	}

	public final Map<String, Object> collectTrafficStats(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
		String connectedType = null;
		Map<String, Object> map = new HashMap<>();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				connectedType = "WIFI";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				connectedType = "MOBILE";
			}
			int uid = applicationInfo.uid;
			currentTxBytes = TrafficStats.getUidTxBytes(uid);
			currentRxBytes = TrafficStats.getUidRxBytes(uid);

			mobileTotalUpFlow = mobileTotalUpFlow
					+ (currentTxBytes - lastTxBytes);
			mobileTotalDownFlow = mobileTotalDownFlow
					+ (currentRxBytes - lastRxBytes);
			if (lastConnectionType.equals(connectedType)) {
				if (lastConnectionType.equals("WIFI")) {
					wifiUpFlow = wifiUpFlow + (currentTxBytes - lastTxBytes);
					wifiDownFlow = wifiDownFlow
							+ (currentRxBytes - lastRxBytes);
				} else if (lastConnectionType.equals("MOBILE")) {
					mobileUpFlow = mobileUpFlow
							+ (currentTxBytes - lastTxBytes);
					mobileDownFlow = mobileDownFlow
							+ (currentRxBytes - lastRxBytes);
				}
			} else {
				if (lastConnectionType.equals("WIFI")) {
					wifiUpFlow = wifiUpFlow + (currentTxBytes - lastTxBytes);
					wifiDownFlow = wifiDownFlow
							+ (currentRxBytes - lastRxBytes);
				} else if (lastConnectionType.equals("MOBILE")) {
					mobileUpFlow = mobileUpFlow
							+ (currentTxBytes - lastTxBytes);
					mobileDownFlow = mobileDownFlow
							+ (currentRxBytes - lastRxBytes);
				}
			}
		}

		map.put("totalUpTraffic", mobileTotalUpFlow);
		map.put("totalDownTraffic", mobileTotalDownFlow);
		map.put("wifiUpTraffic", wifiUpFlow);
		map.put("wifiDownTraffic", wifiDownFlow);
		map.put("mobileUpTraffic", mobileUpFlow);
		map.put("mobileDownTraffic", mobileDownFlow);
		map.put("connectTime", cancelTime);
		mobileTotalUpFlow = 0;
		mobileTotalDownFlow = 0;
		wifiUpFlow = 0;
		wifiDownFlow = 0;
		mobileUpFlow = 0;
		mobileDownFlow = 0;
		return map;

	}

	public final void snapshotTraffic(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				lastConnectionType = "WIFI";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				lastConnectionType = "MOBILE";
			}
			int uid = applicationInfo.uid;
			lastTxBytes = TrafficStats.getUidTxBytes(uid);
			lastRxBytes = TrafficStats.getUidRxBytes(uid);
			cancelTime = 0;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String conntectedType = null;
		try {
			// ConnectivityManager用于查看Wifi,3G等数据链接状态
			if (cancelNextBroadcast) {
				cancelNextBroadcast = false;
			} else {
				// 当有信号状态发生改变时才做记录
				if (intent.getAction().equals(
						ConnectivityManager.CONNECTIVITY_ACTION)) {
					ConnectivityManager connectManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					ApplicationInfo applicationInfo = context
							.getApplicationInfo();
					NetworkInfo activeNetInfo = connectManager
							.getActiveNetworkInfo();
					if (lastStateChangeIsLossOfSignal) {
						cancelStartTime = System.currentTimeMillis();
						lastStateChangeIsLossOfSignal = false;
					} else {
						if (activeNetInfo != null) {
							if (activeNetInfo.isConnected()
									&& activeNetInfo.isAvailable()) {
								lastStateChangeIsLossOfSignal = true;
								cancelEndTime = System.currentTimeMillis();
								cancelTime = cancelEndTime - cancelStartTime;
							}
							int uid = applicationInfo.uid;
							currentTxBytes = TrafficStats.getUidTxBytes(uid);
							currentRxBytes = TrafficStats.getUidRxBytes(uid);
							int lastconnectedtype = -1;
							if (lastConnectionType.equals("WIFI")) {
								lastconnectedtype = ConnectivityManager.TYPE_WIFI;
							} else if (lastConnectionType.equals("MOBILE")) {
								lastconnectedtype = ConnectivityManager.TYPE_MOBILE;
							}
							if (activeNetInfo.isAvailable()
									&& lastconnectedtype != -1) {
								if (activeNetInfo.getType() != lastconnectedtype) {
									if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
										conntectedType = "WIFI";
										mobileUpFlow = mobileUpFlow
												+ (currentTxBytes - lastTxBytes);
										mobileDownFlow = mobileDownFlow
												+ (currentRxBytes - lastRxBytes);
										mobileTotalUpFlow = mobileTotalUpFlow
												+ (currentTxBytes - lastTxBytes);
										mobileTotalDownFlow = mobileTotalDownFlow
												+ (currentRxBytes - lastRxBytes);
									} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
										conntectedType = "MOBILE";
										wifiUpFlow = wifiUpFlow
												+ (currentTxBytes - lastTxBytes);
										wifiDownFlow = wifiDownFlow
												+ (currentRxBytes - lastRxBytes);
										mobileTotalUpFlow = mobileTotalUpFlow
												+ (currentTxBytes - lastTxBytes);
										mobileTotalDownFlow = mobileTotalDownFlow
												+ (currentRxBytes - lastRxBytes);
									}
									lastTxBytes = currentTxBytes;
									lastRxBytes = currentRxBytes;
									lastConnectionType = conntectedType;
								}
							}

						}

					}

				}
			}
		} catch (Exception e) {
		}
	}

	// Reads the current traffic counters without keeping them
	public final void logUidTraffic() {

		long time = System.currentTimeMillis();
		long upstream = TrafficStats.getUidTxBytes(this.mContext
				.getApplicationInfo().uid);
		long downstream = TrafficStats.getUidRxBytes(this.mContext
				.getApplicationInfo().uid);
		long totalUpstream = TrafficStats.getTotalTxBytes();
		long totalDownstream = TrafficStats.getTotalRxBytes();

	}

	public final void logCurrentTime() {
		long time = System.currentTimeMillis();
	}
}
