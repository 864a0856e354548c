package com.cyrovio.flowpay.utils.wifi;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;

/**
 * 通知界面：热点 manager.key 的时长校准状态已变为 status
 */
class TimeAdjustStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;
	private final WLANStatusManager.TimeAdjustStatus status;

	TimeAdjustStatusChangedTask(WLANStatusManager manager, WLANStatusManager.TimeAdjustStatus status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		WifiConsts.sendStatus(manager.context, WifiConsts.WLAN_TIMEADJUST_STATUS, manager.key, status.status());
	}
}
