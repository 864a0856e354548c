package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class TaskHomeInfoList extends BaseResponse implements Serializable {
	private List<HomeInfo> homeInfoList;

	public List<HomeInfo> getHomeInfoList() {
		return homeInfoList;
	}

	public void setHomeInfoList(List<HomeInfo> homeInfoList) {
		this.homeInfoList = homeInfoList;
	}

}
