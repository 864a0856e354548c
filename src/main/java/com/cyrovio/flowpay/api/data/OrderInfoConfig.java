package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 订单配置详情
 */
public class OrderInfoConfig extends BaseResponse{
	/**
	 * 本次支付会赠送的金币
	 */
	public int coin;
	
	/**
	 * 是否在线支付，0是在线支付，1是省钱攻略
	 */
	public int online;
	
	/**
	 * 服务商：0移动，1联通，2电信
	 */
	public int provider;
	
	/**
	 * 同省提示
	 */
	public String tips;

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getProvider() {
		return provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}
	
	
}
