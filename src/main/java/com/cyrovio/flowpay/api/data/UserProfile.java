package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class UserProfile implements Serializable {

	private String name;
	private String nickName;
	private String icon;
	private int gender;
	private int level;
	private int exp;
	private int needExp;
	private String imei;

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setNeedExp(int needExp) {
		this.needExp = needExp;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
