package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FriendInfo implements Serializable {

	private String mobile;
	private boolean isFlp;
	private String icon;
	private int coin;
	private int coinVisible;
	private int isSendRed;

	public String getMobile() {
		return mobile;
	}

	public boolean isFlp() {
		return isFlp;
	}

	public String getIcon() {
		return icon;
	}

	public int getCoin() {
		return coin;
	}

	public int getCoinVisible() {
		return coinVisible;
	}

	public int getIsSendRed() {
		return isSendRed;
	}
}
