package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class CoinToFlowInfo extends BaseResponse {
	/**  
	 * 礼包下载地址
	 */
	private String prizeUrl;
	/**  
	 * 兑换状态
	 */
	private int state;
	/**  
	 * 已使用的云币数量
	 */
	private int usedCoin;
	/**  
	 * 兑换流量ID
	 */
	private int coinExchangeId;
	/**
	 * @return the prizeUrl
	 */
	public String getPrizeUrl() {
		return prizeUrl;
	}
	/**
	 * @param prizeUrl the prizeUrl to set
	 */
	public void setPrizeUrl(String prizeUrl) {
		this.prizeUrl = prizeUrl;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}
	/**
	 * @param usedCoin the usedCoin to set
	 */
	public void setUsedCoin(int usedCoin) {
		this.usedCoin = usedCoin;
	}
	/**
	 * @return the usedCoin
	 */
	public int getUsedCoin() {
		return usedCoin;
	}
	/**
	 * @return the coinExchangeId
	 */
	public int getCoinExchangeId() {
		return coinExchangeId;
	}
	/**
	 * @param coinExchangeId the coinExchangeId to set
	 */
	public void setCoinExchangeId(int coinExchangeId) {
		this.coinExchangeId = coinExchangeId;
	}
	
	
}
