package com.cyrovio.flowpay.data;

import com.cyrovio.flowpay.api.data.HomeInfo;

import java.io.Serializable;
import java.util.List;

public class HomeTaskHotInfo implements Serializable {

	private int type;
	private List<HomeInfo> homeInfoList;

	public int getType() {
		return type;
	}

	public List<HomeInfo> getHomeInfoList() {
		return homeInfoList;
	}

	public void setHomeInfoList(List<HomeInfo> homeInfoList) {
		this.homeInfoList = homeInfoList;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
