package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class RecommendApp implements Serializable {

	private String sid;
	private String title;
	private String infoUrl;
	private String jumpType;
	private int status;

	public String getSid() {
		return sid;
	}

	public String getTitle() {
		return title;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
