package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class CoinInfo implements Serializable {

	private String businessTypeName;
	private String coin;
	private String time;

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public String getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}
}
