package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class OrderTrace implements Serializable {

	private String date;
	private String desc;
	private int isOk;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIsOk() {
		return isOk;
	}

	public void setIsOk(int isOk) {
		this.isOk = isOk;
	}
}
