package com.cyrovio.flowpay.activity.fragment;

import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;

/**
 * 选中运营商后WiFi卡列表已更新：按该热点的账号状态进入连接页；失败时联网后提示网络状态
 */
class ProviderConnectCallback implements WifiCardManager.QueryCallback {
	private final WifiChooseOperatorFragment fragment;
	private final String provider;

	ProviderConnectCallback(WifiChooseOperatorFragment fragment, String provider) {
		this.fragment = fragment;
		this.provider = provider;
	}

	@Override
	public void onResult(WifiCardTypeRep cards) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (cards == null) {
			fragment.pendingRefresh = true;
			fragment.showNetworkStatusToast();
			return;
		}
		WifiCardManager.getInstance().update();
		fragment.handleProviderSelected(provider);
	}
}
