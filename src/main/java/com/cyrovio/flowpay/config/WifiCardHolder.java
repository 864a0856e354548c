package com.cyrovio.flowpay.config;

import com.cyrovio.flowpay.api.wificard.data.WifiCardTypeRep;

/**
 * 最近一次查询到的可兑换WiFi卡
 */
public class WifiCardHolder {

	public static WifiCardTypeRep holder;

	/** 下次进入运营商列表时延迟弹出提示 */
	public static boolean showDelayedNotice = false;
}
