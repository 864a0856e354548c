package com.cyrovio.flowpay.redpackage.bean;

import java.io.Serializable;

public class RedInfoBean implements Serializable {

	private String redId;
	private int redType;
	private String name;
	private int coin;
	private String time;
	private int state;
	private int redNum;
	private int grabNum;
	private String getRedInfoUrl;

	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public int getRedType() {
		return redType;
	}

	public void setRedType(int redType) {
		this.redType = redType;
	}

	public String getName() {
		return name;
	}

	public int getCoin() {
		return coin;
	}

	public String getTime() {
		return time;
	}

	public int getState() {
		return state;
	}

	public int getRedNum() {
		return redNum;
	}

	public int getGrabNum() {
		return grabNum;
	}

	public String getGetRedInfoUrl() {
		return getRedInfoUrl;
	}

	public void setGetRedInfoUrl(String getRedInfoUrl) {
		this.getRedInfoUrl = getRedInfoUrl;
	}
}
