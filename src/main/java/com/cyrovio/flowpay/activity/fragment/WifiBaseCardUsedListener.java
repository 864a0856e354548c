package com.cyrovio.flowpay.activity.fragment;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.cyrovio.flowpay.receiver.WifiCardUsedReceiver;
import com.cyrovio.flowpay.utils.wifi.WLANStatusManager.LoginStatus;

/**
 * 把WLAN和WiFi卡状态的广播交给WiFi页面对应的处理方法
 */
class WifiBaseCardUsedListener implements WifiCardUsedReceiver.OnWifiCardUsedListener {
	private final WifiBaseFragment fragment;

	WifiBaseCardUsedListener(WifiBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWifiCardUsed(Intent intent) {
		String action = intent.getAction();
		if (fragment.getActivity() == null) {
			return;
		}
		if (WifiConsts.WLAN_LOGIN_STATUS.equals(action)) {
			LoginStatus status = LoginStatus.valueOfStatus(intent.getIntExtra(WifiConsts.EXTRA_STATUS, -1));
			if (status == LoginStatus.LOGINSTATUS_LOGINED) {
				fragment.onWifiConnected(intent);
			} else if (status == LoginStatus.LOGINSTATUS_NOLOGIN || status == LoginStatus.LOGINSTATUS_FAILED) {
				fragment.onWifiDisconnected(intent);
			} else {
				fragment.onWifiStateChanged(intent);
			}
		} else if (WifiConsts.WLAN_LOGOFF_STATUS.equals(action) || WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			fragment.onWifiScanResult(intent);
		} else if (WifiConsts.WLAN_ACCOUNT_STATUS.equals(action)) {
			fragment.onWifiAccountIntent(intent);
			fragment.onWifiConnected(intent);
		} else if (WifiConsts.WLAN_TIMEADJUST_STATUS.equals(action)) {
			fragment.onWifiCardIntent(intent);
		} else {
			fragment.onWifiStateChanged(intent);
		}
	}
}
