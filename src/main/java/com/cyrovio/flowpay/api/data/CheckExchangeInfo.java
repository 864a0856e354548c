package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class CheckExchangeInfo extends BaseResponse {
	// 是否可以换购，1：可以换购；0:不可以换购
	private int isEnableExchange;

	// 如果isEnableExchange=1，则说明换购限制文字，如果isEnableExchange=0，则说明不可以换购的原因
	private String restriction;

	// 是否有卡处于充值中 1有 0无
	private int isHavingCardRecharging;

	public int getIsEnableExchange() {
		return isEnableExchange;
	}

	public void setIsEnableExchange(int isEnableExchange) {
		this.isEnableExchange = isEnableExchange;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public int getIsHavingCardRecharging() {
		return isHavingCardRecharging;
	}

	public void setIsHavingCardRecharging(int isHavingCardRecharging) {
		this.isHavingCardRecharging = isHavingCardRecharging;
	}

}
