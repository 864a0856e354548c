package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class RushRed implements Serializable {

	private String userName;
	private String userMobile;
	private String userIcon;
	private int coin;
	private String time;
	private String extend;

	public String getUserName() {
		return userName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public int getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}
}
