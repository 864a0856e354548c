package com.cyrovio.flowpay.activity.fragment;

import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.callback.TaskCallback;

/**
 * 上网账号和牛币查询完成：更新余额、当前热点的账号和各热点状态
 */
class WifiBaseQueryCallback implements TaskCallback {
	private final WifiBaseFragment fragment;

	WifiBaseQueryCallback(WifiBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void callback(Object obj) {
		if (obj instanceof UserCoinAndTicketInfo) {
			fragment.coinBalance = ((UserCoinAndTicketInfo) obj).getCoin();
		}
		if (fragment.ssid != null) {
			fragment.cardData = WifiCardHandler.getInstance(fragment.ssid).getAccountInfo();
		}
		WifiCardManager.getInstance().update();
		fragment.onLoadFinished();
	}
}
