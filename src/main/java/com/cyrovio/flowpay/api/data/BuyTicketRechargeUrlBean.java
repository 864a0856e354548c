package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class BuyTicketRechargeUrlBean extends BaseResponse {

	private String orderNo;
	private String payUrl;

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayUrl() {
		return payUrl;
	}
}
