package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class JsFunc implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}
}
