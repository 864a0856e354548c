package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class AuctionFlowSuggestPriceBean extends BaseResponse {

	private int price;
	private int tax;

	public int getPrice() {
		return price;
	}

	public int getTax() {
		return tax;
	}
}
