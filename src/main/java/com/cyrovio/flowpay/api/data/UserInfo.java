package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;
import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.utils.StringUtils;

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

	public UserInfo() {
	}

	/**
	 * 读取本地保存的该用户性别（用户资料与个人中心存于 userId.gender），未保存过时为 -1
	 */
	public UserInfo(PrefsManager prefs, String userId) {
		this.userId = userId;
		this.gender = StringUtils.parseIntOrDefault(prefs.getSharedPreferences().getString(userId + ".gender", "-1"), -1);
	}

	public void save(PrefsManager prefs) {
		prefs.getSharedPreferences().edit().putString(userId + ".gender", String.valueOf(gender)).commit();
	}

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
