package com.cyrovio.flowpay.utils.wifi;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;

/**
 * 通知界面：热点 manager.key 的WLAN状态已变化
 */
class WlanStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;

	WlanStatusChangedTask(WLANStatusManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		WifiConsts.sendStatus(manager.context, WifiConsts.WLAN_STATUS, manager.key, manager.getWlanStatus().status());
	}
}
