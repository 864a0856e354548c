package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ServerHelpEntry implements Serializable {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
