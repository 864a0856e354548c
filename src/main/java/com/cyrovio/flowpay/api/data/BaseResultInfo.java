package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class BaseResultInfo implements Serializable {

	private String resultCode;
	private String resultDesc;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}
}
