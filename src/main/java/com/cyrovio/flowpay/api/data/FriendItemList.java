package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 发了拼图的好友
 */
public class FriendItemList extends BaseResponse {

	private List<FriendItem> friendList;

	public List<FriendItem> getFriendList() {
		return friendList;
	}
}
