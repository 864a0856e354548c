package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FriendInfo implements Serializable {

	private String mobile;
	private boolean isFlp;

	public String getMobile() {
		return mobile;
	}

	public boolean isFlp() {
		return isFlp;
	}
}
