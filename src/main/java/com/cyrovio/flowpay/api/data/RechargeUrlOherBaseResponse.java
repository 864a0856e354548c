package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

/**
 * 支付
 */
public class RechargeUrlOherBaseResponse  extends BaseResponse implements Serializable{
	public String returnUrl;
}
