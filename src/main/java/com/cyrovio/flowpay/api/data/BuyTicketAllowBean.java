package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class BuyTicketAllowBean implements Serializable {

	private int isAllow;
	private String providerName;
	private String location;

	public int getIsAllow() {
		return isAllow;
	}

	public String getProviderName() {
		return providerName;
	}

	public String getLocation() {
		return location;
	}
}
