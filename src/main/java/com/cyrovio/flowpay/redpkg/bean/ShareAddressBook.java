package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class ShareAddressBook implements Serializable {

	private String shareId;
	private String shareName;
	private String userNickName;

	public String getShareId() {
		return shareId;
	}

	public String getShareName() {
		return shareName;
	}

	public String getUserNickName() {
		return userNickName;
	}
}
