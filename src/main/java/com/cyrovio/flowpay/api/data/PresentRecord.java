package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PresentRecord implements Serializable {

	private String mobile;
	private int coin;
	private String time;
	public int status;

	public String getMobile() {
		return mobile;
	}

	public int getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}
}
