package com.cyrovio.flowpay.api.wificard.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * WiFi卡类型列表-网络返回信息
 */
public class WifiCardTypeRep extends BaseResponse {
	public List<WifiCardInfo> list;
}
