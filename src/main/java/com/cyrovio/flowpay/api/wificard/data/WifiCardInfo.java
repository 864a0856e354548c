package com.cyrovio.flowpay.api.wificard.data;

import java.io.Serializable;

/**
 * 可兑换的WiFi卡：运营商（1电信 2移动 3联通）、所需牛币、时长（分钟）和卡类型
 */
public class WifiCardInfo implements Serializable {
	public String provider;
	public int needCoin;
	public String timeNumber;
	public int type;
}
