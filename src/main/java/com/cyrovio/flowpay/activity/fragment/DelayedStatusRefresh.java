package com.cyrovio.flowpay.activity.fragment;

import android.os.Handler;

import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.utils.WifiCardUtils;

/**
 * 登录上网期间每秒刷新剩余时长
 */
class DelayedStatusRefresh implements Runnable {
	private final WifiConnectedFragment fragment;
	private final Handler timer;

	DelayedStatusRefresh(WifiConnectedFragment fragment, Handler timer) {
		this.fragment = fragment;
		this.timer = timer;
	}

	@Override
	public void run() {
		WifiAccountInfo info = WifiCardHandler.getInstance(fragment.ssid).getAccountInfo();
		if (fragment.getActivity() == null || info == null || !WifiCardUtils.isConnected(fragment.ssid)) {
			return;
		}
		fragment.updateLeftTime(Math.max(0, info.leftTimeNumber + WifiCardUtils.getRemainTime(fragment.context, fragment.ssid, info)));
		timer.postDelayed(this, 1000);
	}
}
