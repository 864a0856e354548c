package com.cyrovio.flowpay.activity.fragment;

import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;

import java.util.List;

/**
 * WiFi卡列表查询完成：记下并显示有WiFi卡的运营商；失败且没有已保存的运营商时显示重新加载，联网后再查
 */
class CardQueryCallback implements WifiCardManager.QueryCallback {
	private final WifiChooseOperatorFragment fragment;
	private final int cardCount;

	CardQueryCallback(WifiChooseOperatorFragment fragment, int cardCount) {
		this.fragment = fragment;
		this.cardCount = cardCount;
	}

	@Override
	public void onResult(WifiCardTypeRep cards) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (cards == null) {
			fragment.pendingLoad = true;
			if (cardCount == 0) {
				fragment.showReloadError();
			}
			return;
		}
		List<String> providers = fragment.extractProviderNames(cards);
		fragment.saveProviderFlags(providers);
		fragment.showProviderLayouts(providers);
	}
}
