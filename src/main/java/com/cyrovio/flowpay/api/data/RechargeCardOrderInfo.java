package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class RechargeCardOrderInfo extends BaseResponse {

	private RechargeCardOrder rechargeCardOrder;

	public RechargeCardOrder getRechargeCardOrder() {
		return rechargeCardOrder;
	}

	public void setRechargeCardOrder(RechargeCardOrder rechargeCardOrder) {
		this.rechargeCardOrder = rechargeCardOrder;
	}

}
