package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeCoinDetailInfo extends BaseResponse {
	/**  
	 * 获取云币状态 1：获取成功 2：获取中 3：获取失败
	 */
	private int rechargeStatus;
	/**  
	 * 云币加款明细记录
	 */
	private List<ExchangeCoinDetail> details;
	
	/**
	 * @return the rechargeStatus
	 */
	public int getRechargeStatus() {
		return rechargeStatus;
	}
	/**
	 * @param rechargeStatus the rechargeStatus to set
	 */
	public void setRechargeStatus(int rechargeStatus) {
		this.rechargeStatus = rechargeStatus;
	}
	/**
	 * @return the details
	 */
	public List<ExchangeCoinDetail> getDetails() {
		return details;
	}
	/**
	 * @param details the details to set
	 */
	public void setDetails(List<ExchangeCoinDetail> details) {
		this.details = details;
	}
	

}
