/*
 * Response carrying two float rates, one for exchanging points and one for phone top-ups, through
 * plain accessors; both stay 0.0f until set.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 用来获取用户相关的rate
 */
public class ConfigRate extends BaseResponse {

	private float exchange; // 积分兑换距离比率
	private float recharge; // 话费充值比率

	public float getExchange() {
		return exchange;
	}

	public void setExchange(float exchange) {
		this.exchange = exchange;
	}

	public float getRecharge() {
		return recharge;
	}

	public void setRecharge(float recharge) {
		this.recharge = recharge;
	}

}
