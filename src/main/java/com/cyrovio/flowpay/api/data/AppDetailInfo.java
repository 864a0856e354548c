package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AppDetailInfo implements Serializable {

	private String relateId;

	public void setRelateId(String relateId) {
		this.relateId = relateId;
	}
}
