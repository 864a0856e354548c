package com.cyrovio.flowpay.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.utils.AppCommonUtils;

/**
 * 网络变化：之前连接失败时提示网络状态，WiFi卡列表未加载成功时重新加载
 */
class ConnectivityChangeReceiver extends BroadcastReceiver {
	private final WifiChooseOperatorFragment fragment;

	ConnectivityChangeReceiver(WifiChooseOperatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.pendingRefresh) {
			fragment.pendingRefresh = false;
			fragment.showNetworkStatusToast();
		}
		if (fragment.pendingLoad && AppCommonUtils.isNetworkAvailable(context)) {
			fragment.pendingLoad = false;
			fragment.loadProviderCards(0);
		}
	}
}
