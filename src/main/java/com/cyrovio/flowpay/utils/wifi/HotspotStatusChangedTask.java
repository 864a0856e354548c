package com.cyrovio.flowpay.utils.wifi;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;

/**
 * 通知界面：热点 manager.key 的信号状态已变为 status
 */
class HotspotStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;
	private final WLANStatusManager.HotspotStatus status;

	HotspotStatusChangedTask(WLANStatusManager manager, WLANStatusManager.HotspotStatus status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		WifiConsts.sendStatus(manager.context, WifiConsts.WLAN_HOTSPOT_STATUS, manager.key, status.status());
	}
}
