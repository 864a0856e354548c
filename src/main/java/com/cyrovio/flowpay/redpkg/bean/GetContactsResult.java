/*
 * Response wrapping a list of Friend entries; getUserList returns null when nothing was set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetContactsResult extends BaseResponse {

	private List<Friend> userList;

	public List<Friend> getUserList() {
		return userList;
	}

	public void setUserList(List<Friend> userList) {
		this.userList = userList;
	}

	
}
