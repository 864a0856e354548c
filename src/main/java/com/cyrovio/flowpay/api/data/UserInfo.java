package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UserInfo extends BaseResponse {

	public String userId;
	public String userName;
	public String pUserId;
	public String userType;
	public String status;
	public String aliasName;
	public String provinceId;
	public String cityId;
	private int gender;
	private String userIconUrl;
	public String userIconUrl1;
	public String userIconUrl2;
	private String userIconUrl3;

	public int getGender() {
		return gender;
	}

	public String getUserIconUrl() {
		return userIconUrl;
	}

	public String getUserIconUrl3() {
		return userIconUrl3;
	}
}
