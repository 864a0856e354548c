package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeProduct implements Serializable {

	private int coin;
	private String location;
	private String provider;
	private String mediumPicUrl;
	private String memo;
	private String expireTime;
	private String chargedTime;
	private String effectiveTime;
	private String innetScope;
	private int monthCount;

	public int getCoin() {
		return coin;
	}

	public String getLocation() {
		return location;
	}

	public String getProvider() {
		return provider;
	}

	public String getMediumPicUrl() {
		return mediumPicUrl;
	}

	public String getMemo() {
		return memo;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getChargedTime() {
		return chargedTime;
	}

	public String getEffectiveTime() {
		return effectiveTime;
	}

	public String getInnetScope() {
		return innetScope;
	}

	public int getMonthCount() {
		return monthCount;
	}
}
