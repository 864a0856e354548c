package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class RushRedInfo implements Serializable {

	private String userMobile;
	private String coin;
	private String time;

	public String getUserMobile() {
		return userMobile;
	}

	public String getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}
}
