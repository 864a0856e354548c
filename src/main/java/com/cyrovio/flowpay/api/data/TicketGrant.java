package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class TicketGrant implements Serializable {

	private String contactId;
	private String mobile;
	private String name;
	private String icon;
	private String initial;
	private String initials;
	private String pinying;
	private String location;
	private int isGrant;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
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

	public String getPinying() {
		return pinying;
	}

	public void setPinying(String pinying) {
		this.pinying = pinying;
	}

	public String getLocation() {
		return location;
	}

	public int getIsGrant() {
		return isGrant;
	}

	public void copyGrantMoblieInfo(TicketGrant grant) {
		this.icon = grant.icon;
		this.location = grant.location;
		this.isGrant = grant.isGrant;
	}
}
