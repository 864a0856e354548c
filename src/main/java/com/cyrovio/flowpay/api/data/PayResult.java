package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PayResult implements Serializable {

	private String resultStatus;
	private String result;
	private String memo;

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
