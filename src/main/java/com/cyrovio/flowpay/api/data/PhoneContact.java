package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PhoneContact implements Serializable {

	private String name;
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
