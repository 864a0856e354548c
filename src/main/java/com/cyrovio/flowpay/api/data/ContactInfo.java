package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ContactInfo implements Serializable {

	private String name;
	private String mobile;

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
