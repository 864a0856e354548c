package com.cyrovio.flowpay.redpackage.bean;

import java.io.Serializable;

public class RedPkgSendParamsBean implements Serializable {

	private int redType;
	private int count;
	private int coin;
	private String bless;

	public int getRedType() {
		return redType;
	}

	public int getCount() {
		return count;
	}

	public int getCoin() {
		return coin;
	}

	public String getBless() {
		return bless;
	}
}
