package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class Friend implements Serializable {

	private String name;
	private String mobile;
	private String icon;
	private int coin;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIcon() {
		return icon;
	}

	public int getCoin() {
		return coin;
	}
}
