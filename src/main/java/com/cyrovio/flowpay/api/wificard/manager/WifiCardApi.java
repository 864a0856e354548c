package com.cyrovio.flowpay.api.wificard.manager;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.BaseApi;
import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;

import java.io.IOException;

/**
 * 流量宝服务端的WiFi卡接口：可兑换的WiFi卡列表，用牛币兑换WiFi卡
 */
public class WifiCardApi extends BaseApi {

	/** 下次查询WiFi卡列表的页码 */
	public static int queryPage = 0;

	private final String serverUrl = AppApplication.instance.getString(R.string.server_url) + "api";

	public WifiCardTypeRep getCardTypes() throws IOException {
		return post(serverUrl, "/getWifiCardList.do", true, WifiCardTypeRep.class, "pageNum", String.valueOf(queryPage));
	}

	/**
	 * 兑换后返回开通或续时的上网账号
	 */
	public WifiAccountInfo exchange(String provider, int type) throws IOException {
		checkLogin();
		return post(serverUrl, "/exchangeWifiCard.do", true, WifiAccountInfo.class, "provider", provider, "type", String.valueOf(type));
	}
}
