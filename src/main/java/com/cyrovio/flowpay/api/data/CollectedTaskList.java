package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class CollectedTaskList extends BaseResponse {

	private List<CollectedTaskInfo> myList;

	
	public List<CollectedTaskInfo> getMyList() {
		return myList;
	}

	public void setMyList(List<CollectedTaskInfo> myList) {
		this.myList = myList;
	}

}
