package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class TicketFlagBean extends BaseResponse {

	private int flag;

	public int getFlag() {
		return flag;
	}
}
