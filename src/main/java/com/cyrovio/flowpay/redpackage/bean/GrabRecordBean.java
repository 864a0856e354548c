package com.cyrovio.flowpay.redpackage.bean;

import java.io.Serializable;

public class GrabRecordBean implements Serializable {

	private String name;
	private String icon;
	private int coin;
	private String time;
	private int isLuck;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}

	public int getIsLuck() {
		return isLuck;
	}
}
