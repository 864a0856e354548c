package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class PhoneFareRechargeBeanOther extends BaseResponse {

	private List<FareOder> fareOrderList;

	public List<FareOder> getFareOrderList() {
		return fareOrderList;
	}

	public void setFareOrderList(List<FareOder> fareOrderList) {
		this.fareOrderList = fareOrderList;
	}
}
