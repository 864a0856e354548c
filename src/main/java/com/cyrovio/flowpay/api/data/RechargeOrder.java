package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 充值订单
 * 
 */
public class RechargeOrder extends BaseResponse {

	private static final long serialVersionUID = 8910648023777674075L;

	private String payId;

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	private String channelId;
	private String outOrderNo;
	private String payInfo;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getOutOrderNo() {
		return outOrderNo;
	}

	public void setOutOrderNo(String outOrderNo) {
		this.outOrderNo = outOrderNo;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
