package com.cyrovio.flowpay.data;

/**
 * 登录过的帐号：帐号、头像地址、登录时间
 */
public class AccountRecord extends TimedValueBean {

	public String getUserName() {
		return getLabel();
	}

	public void setUserName(String userName) {
		setLabel(userName);
	}

	public String getAccountName() {
		return getLabel();
	}

	public void setAccountName(String accountName) {
		setLabel(accountName);
	}

	public String getIconUrl() {
		return getValue();
	}

	public void setIconUrl(String iconUrl) {
		setValue(iconUrl);
	}

	public void setUserIconUrl(String iconUrl) {
		setValue(iconUrl);
	}

	public void setLoginTime(long loginTime) {
		setTimestamp(loginTime);
	}
}
