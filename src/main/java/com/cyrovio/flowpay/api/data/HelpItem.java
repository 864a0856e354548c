package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class HelpItem implements Serializable {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
