package com.cyrovio.flowpay.api.data;

import java.util.List;

/**
 * 我的模块红点信息
 */
public class RedDotList extends RedDotListOherBaseResponse{

	private List<Object> redDotList;

	public List<Object> getRedDotList() {
		return redDotList;
	}

	public void setRedDotList(List<Object> redDotList) {
		this.redDotList = redDotList;
	}
	
	
}
