package com.cyrovio.flowpay.activity.fragment;

import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;

/**
 * 打开WiFi页面期间每分钟按扫描结果刷新一次各热点状态
 */
class WifiBaseRefreshRunnable implements Runnable {
	private final WifiBaseFragment fragment;

	WifiBaseRefreshRunnable(WifiBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.handler != null) {
			WifiCardManager.getInstance().update();
			fragment.handler.postDelayed(this, 60 * 1000);
		}
	}
}
