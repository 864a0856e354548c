package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class PhoneFareRechargeTraceBeanOther extends BaseResponse {

	public int orderId;
}
