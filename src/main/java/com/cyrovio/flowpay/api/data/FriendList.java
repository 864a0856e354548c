package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class FriendList extends BaseResponse {

	private List<FriendInfo> userList;

	public List<FriendInfo> getUserList() {
		return userList;
	}

	public void setUserList(List<FriendInfo> userList) {
		this.userList = userList;
	}

}
