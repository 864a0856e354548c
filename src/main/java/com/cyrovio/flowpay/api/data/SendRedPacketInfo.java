package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class SendRedPacketInfo implements Serializable {

	private String resultCode;
	private String resultDesc;
	private String resultGift;
	private String resultTips;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public String getResultGift() {
		return resultGift;
	}

	public String getResultTips() {
		return resultTips;
	}
}
