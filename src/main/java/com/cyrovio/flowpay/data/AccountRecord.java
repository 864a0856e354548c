package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class AccountRecord implements Serializable {

	private String accountName;
	private String userName;
	private String iconUrl;

	public String getAccountName() {
		return accountName;
	}

	public String getUserName() {
		return userName;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
