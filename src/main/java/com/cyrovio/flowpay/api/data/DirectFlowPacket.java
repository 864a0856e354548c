package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class DirectFlowPacket implements Serializable {

	private int appId;
	private String appName;
	private String appLogoURL;
	private String packageName;
	private String charge;
	private String description;
	private int availableDay;

	public int getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppLogoURL() {
		return appLogoURL;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getCharge() {
		return charge;
	}

	public String getDescription() {
		return description;
	}

	public int getAvailableDay() {
		return availableDay;
	}
}
