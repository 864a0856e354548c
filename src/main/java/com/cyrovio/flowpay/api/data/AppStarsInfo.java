package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppStarsInfo implements Serializable {

	private String id;
	private String name;
	private String icon;
	private int coin;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getCoin() {
		return coin;
	}
}
