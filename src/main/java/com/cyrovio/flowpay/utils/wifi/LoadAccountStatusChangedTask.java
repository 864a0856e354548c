package com.cyrovio.flowpay.utils.wifi;

import android.content.Intent;

import com.cyrovio.flowpay.activity.fragment.WifiConsts;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.utils.WifiCardUtils;

/**
 * 通知界面：热点 manager.key 的账号时长状态已变为 status
 */
class LoadAccountStatusChangedTask implements Runnable {
	private final WLANStatusManager manager;
	private final WLANStatusManager.LoadAccountStatus status;

	LoadAccountStatusChangedTask(WLANStatusManager manager, WLANStatusManager.LoadAccountStatus status) {
		this.manager = manager;
		this.status = status;
	}

	@Override
	public void run() {
		WifiAccountInfo info = WifiCardHandler.getInstance(manager.key).getAccountInfo();
		Intent intent = new Intent(WifiConsts.WLAN_ACCOUNT_STATUS).putExtra(WifiConsts.EXTRA_PROVIDER, manager.key)
				.putExtra(WifiConsts.EXTRA_STATUS, status.status());
		if (info != null) {
			intent.putExtra("wifiCardLeftTime", info.leftTimeNumber + WifiCardUtils.getRemainTime(manager.context, manager.key, info));
		}
		manager.context.sendBroadcast(intent);
	}
}
