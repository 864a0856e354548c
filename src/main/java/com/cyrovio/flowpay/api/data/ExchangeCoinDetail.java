package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeCoinDetail implements Serializable {

	private String name;
	private String time;

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}
}
