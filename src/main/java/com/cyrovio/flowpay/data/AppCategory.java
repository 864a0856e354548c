package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class AppCategory implements Serializable {

	private String name;
	private String iconResId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIconResId(String iconResId) {
		this.iconResId = iconResId;
	}
}
