package com.cyrovio.flowpay.redpackage.bean;

import java.io.Serializable;

public class LocalContacts implements Serializable {

	private String contactsIdString;
	private String name;
	private String phoneNumber;
	private String iconUrl;
	private String initial;
	private String initials;
	private String pinyin;
	private boolean check;

	public String getContactsIdString() {
		return contactsIdString;
	}

	public void setContactsIdString(String contactsIdString) {
		this.contactsIdString = contactsIdString;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public String getPinyin() {
		return pinyin;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
