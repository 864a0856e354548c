package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * WLAN的开关、扫描结果与热点连接
 */
public class WifiHelper {

	private static WifiHelper instance;
	private final WifiManager wifiManager;

	private WifiHelper(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static synchronized WifiHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WifiHelper(context);
		}
		return instance;
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	/**
	 * 当前连接的WLAN名称，未连接时为null
	 */
	public String getConnectedSsid() {
		WifiInfo info = getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return null;
		}
		return info.getSSID().replace("\"", "");
	}

	public List<ScanResult> getScanResults() {
		List<ScanResult> results = wifiManager.getScanResults();
		return results == null ? new ArrayList<ScanResult>() : results;
	}

	/**
	 * 发起一次扫描，onlyWhenEnabled为true时WLAN关闭则不扫描
	 */
	public boolean doStartScan(boolean onlyWhenEnabled) {
		if (onlyWhenEnabled && !isWifiEnabled()) {
			return false;
		}
		return wifiManager.startScan();
	}

	/**
	 * 连接运营商的开放热点，未保存时先添加
	 */
	public boolean connect(String ssid) {
		int networkId = -1;
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		for (int i = 0; configs != null && i < configs.size(); i++) {
			if (("\"" + ssid + "\"").equals(configs.get(i).SSID)) {
				networkId = configs.get(i).networkId;
			}
		}
		if (networkId == -1) {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			networkId = wifiManager.addNetwork(config);
		}
		return networkId != -1 && wifiManager.enableNetwork(networkId, true);
	}
}
