package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class RedDot implements Serializable {

	private String dotType;
	private String content;

	public String getDotType() {
		return dotType;
	}

	public String getContent() {
		return content;
	}
}
