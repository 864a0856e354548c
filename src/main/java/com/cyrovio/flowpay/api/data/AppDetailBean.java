package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppDetailBean implements Serializable {

	private String relateId;

	public String getRelateId() {
		return relateId;
	}

	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}
}
