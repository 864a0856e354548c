package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FlpQueryResult implements Serializable {

	private String contactId;
	private String mobile;
	private String name;
	private String icon;
	private String initial;
	private String initials;
	private String pinying;
	private boolean isFlp;
	private int coin;
	private int coinVisible;
	private int isSendRed;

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

	public void setIcon(String icon) {
		this.icon = icon;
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

	public boolean isFlp() {
		return isFlp;
	}

	public void setFlp(boolean isFlp) {
		this.isFlp = isFlp;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getCoinVisible() {
		return coinVisible;
	}

	public void setCoinVisible(int coinVisible) {
		this.coinVisible = coinVisible;
	}

	public int getIsSendRed() {
		return isSendRed;
	}

	public void setIsSendRed(int isSendRed) {
		this.isSendRed = isSendRed;
	}

	public void copyFriend(FlpQueryResult friend) {
		this.isFlp = friend.isFlp;
		this.icon = friend.icon;
		this.coin = friend.coin;
		this.coinVisible = friend.coinVisible;
		this.isSendRed = friend.isSendRed;
	}
}
