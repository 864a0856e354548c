package com.cyrovio.flowpay.utils.wifi;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;

/**
 * 通知界面：热点 manager.key 的登录状态已变为 status
 */
class LoginStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;
	private final WLANStatusManager.LoginStatus status;

	LoginStatusChangedTask(WLANStatusManager manager, WLANStatusManager.LoginStatus status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		WifiConsts.sendStatus(manager.context, WifiConsts.WLAN_LOGIN_STATUS, manager.key, status.status());
	}
}
