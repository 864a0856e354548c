package com.cyrovio.flowpay.api.wificard.data;

import com.cn21.android.BaseResponse;

/**
 * 用户在某个运营商热点上的上网账号：剩余时长（秒）和有效期
 */
public class WifiAccountInfo extends BaseResponse {
	public String ssid;
	public String account;
	public String password;
	public int leftTimeNumber;
	public String expireTime;
}
