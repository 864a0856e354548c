package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.utils.StringUtils;

public class FlowPayUserInfo extends BaseResponse {

	private String userId;
	private String userKey;
	private String mobile;
	private String name;
	private String nickName;
	private String icon;
	private String gender;
	private int level;
	private int exp;
	private int needExp;
	private int coin;
	private int provider;
	private String providerStr;
	private String location;
	private String locationStr;
	private String accessToken;
	private String flowpayToken;
	private long expiresIn;
	private String expireTime;
	private int newStatus;
	private int inviteVisible;

	public String getUserId() {
		return userId;
	}

	public String getUserKey() {
		return userKey;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIcon() {
		return icon;
	}

	public int getGender() {
		return StringUtils.parseIntOrDefault(gender, 0);
	}

	public void setGender(int gender) {
		this.gender = String.valueOf(gender);
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	public int getNeedExp() {
		return needExp;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getProvider() {
		return provider;
	}

	public String getProviderStr() {
		return providerStr;
	}

	public String getLocation() {
		return location;
	}

	public String getLocationStr() {
		return locationStr;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getFlowpayToken() {
		return flowpayToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = Long.parseLong(expiresIn);
	}

	public String getExpireTime() {
		return expireTime;
	}

	public int getNewStatus() {
		return newStatus;
	}

	public int getInviteVisible() {
		return inviteVisible;
	}
}
