package com.cyrovio.flowpay.data;

public class TextBean {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
