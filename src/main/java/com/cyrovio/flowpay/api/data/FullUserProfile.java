package com.cyrovio.flowpay.api.data;

public class FullUserProfile extends UserProfile {

	private String mobile;
	private String location;
	private int provider;
	private int coin;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
}
