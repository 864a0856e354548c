package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.content.Intent;

/**
 * WLAN状态变化的广播
 */
public class WifiConsts {
	public static final String WLAN_TIMEADJUST = "wlan_timeadjust";
	public static final String WLAN_STATUS = "wlan_status_changed";
	public static final String WLAN_LOGIN_STATUS = "wlan_login_status_changed";
	public static final String WLAN_LOGOFF_STATUS = "wlan_logoff_status_changed";
	public static final String WLAN_HOTSPOT_STATUS = "wlan_hotspot_status_changed";
	public static final String WLAN_ACCOUNT_STATUS = "wlan_account_status_changed";
	public static final String WLAN_TIMEADJUST_STATUS = "wlan_timeadjust_status_changed";
	public static final String EXTRA_PROVIDER = "WiFi_Provider";
	public static final String EXTRA_STATUS = "status";

	public static void sendStatus(Context context, String action, String ssid, int status) {
		Intent intent = new Intent(action).putExtra(EXTRA_PROVIDER, ssid).putExtra(EXTRA_STATUS, status);
		if (context != null) {
			context.sendBroadcast(intent);
		}
	}
}
