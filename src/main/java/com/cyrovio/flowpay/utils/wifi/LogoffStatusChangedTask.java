package com.cyrovio.flowpay.utils.wifi;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;

/**
 * 通知界面：热点 manager.key 的下线状态已变为 status
 */
class LogoffStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;
	private final WLANStatusManager.LogoffStatus status;

	LogoffStatusChangedTask(WLANStatusManager manager, WLANStatusManager.LogoffStatus status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		WifiConsts.sendStatus(manager.context, WifiConsts.WLAN_LOGOFF_STATUS, manager.key, status.status());
	}
}
