package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class DemandRedInfo implements Serializable {

	private String friendName;
	private String friendMobile;
	private boolean check;

	public String getFriendName() {
		return friendName;
	}

	public String getFriendMobile() {
		return friendMobile;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
