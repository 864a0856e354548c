package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class RedPkgItem implements Serializable {

	private String id;
	private String name;
	private String mobile;
	private String iconUrl;
	private int coin;
	private String pinyin;
	private String initials;
	private String sortLetter;
	private boolean checked;
	private boolean flpUser;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isFlpUser() {
		return flpUser;
	}

	public void setFlpUser(boolean flpUser) {
		this.flpUser = flpUser;
	}

	public String getPhoneNumber() {
		return mobile;
	}
}
