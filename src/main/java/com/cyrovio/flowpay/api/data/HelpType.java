package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class HelpType implements Serializable {

	private String typeName;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
