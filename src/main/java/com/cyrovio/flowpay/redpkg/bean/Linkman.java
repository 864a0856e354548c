package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class Linkman implements Serializable {

	private String name;
	private String mobile;
	private String iconUrl;
	private boolean isFlp;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public boolean isFlp() {
		return isFlp;
	}
}
