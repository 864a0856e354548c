package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PayResult implements Serializable {

	private String resultStatus;
	private String result;
	private String memo;

	/**
	 * 解析支付宝返回的 resultStatus={..};memo={..};result={..}
	 */
	public PayResult(String rawResult) {
		for (String param : rawResult.split(";")) {
			String value = param.substring(param.indexOf("={") + 2, param.lastIndexOf("}"));
			if (param.startsWith("resultStatus")) {
				resultStatus = value;
			} else if (param.startsWith("result")) {
				result = value;
			} else if (param.startsWith("memo")) {
				memo = value;
			}
		}
	}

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
