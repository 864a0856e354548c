package com.cyrovio.flowpay.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class HomeTaskHotInfoList extends BaseResponse implements Serializable {
	private List<HomeTaskHotInfo> homeHotTaskList;

	public List<HomeTaskHotInfo> getHomeHotTaskList() {
		return homeHotTaskList;
	}

	public void setHomeHotTaskList(List<HomeTaskHotInfo> homeHotTaskList) {
		this.homeHotTaskList = homeHotTaskList;
	}
}
