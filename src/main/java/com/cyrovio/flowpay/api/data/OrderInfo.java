package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class OrderInfo extends BaseResponse {

	private String orderId;
	private String accessToken;
	private int orderStatus;

	public String getOrderId() {
		return orderId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getOrderStatus() {
		return orderStatus;
	}
}
