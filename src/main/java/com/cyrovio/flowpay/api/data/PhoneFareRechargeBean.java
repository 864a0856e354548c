package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class PhoneFareRechargeBean extends BaseResponse {

	private List<FareOder> fareOrderList;

	public List<FareOder> getFareOrderList() {
		return fareOrderList;
	}
}
