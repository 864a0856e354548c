package com.cyrovio.flowpay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收WLAN开关、扫描结果和WiFi卡使用状态的广播，转给打开着的WiFi页面
 */
public class WifiCardUsedReceiver extends BroadcastReceiver {

	public interface OnWifiCardUsedListener {
		void onWifiCardUsed(Intent intent);
	}

	private static final List<OnWifiCardUsedListener> listeners = new ArrayList<OnWifiCardUsedListener>();

	public static void addListener(OnWifiCardUsedListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public static void removeListener(OnWifiCardUsedListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public static IntentFilter createFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiConsts.WLAN_TIMEADJUST);
		filter.addAction(WifiConsts.WLAN_STATUS);
		filter.addAction(WifiConsts.WLAN_LOGIN_STATUS);
		filter.addAction(WifiConsts.WLAN_LOGOFF_STATUS);
		filter.addAction(WifiConsts.WLAN_HOTSPOT_STATUS);
		filter.addAction(WifiConsts.WLAN_ACCOUNT_STATUS);
		filter.addAction(WifiConsts.WLAN_TIMEADJUST_STATUS);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) || WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			WifiCardManager.getInstance().update();
		} else if (WifiConsts.WLAN_TIMEADJUST.equals(action)) {
			WifiCardHandler.getInstance(WifiCardManager.getInstance().getCurrentSsid()).adjustTime();
			return;
		}
		List<OnWifiCardUsedListener> current;
		synchronized (listeners) {
			current = new ArrayList<OnWifiCardUsedListener>(listeners);
		}
		for (OnWifiCardUsedListener listener : current) {
			listener.onWifiCardUsed(intent);
		}
	}
}
