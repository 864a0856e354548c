package com.cyrovio.flowpay.api.data;

import java.util.List;

/**
 * 我的模块红点信息
 */
public class RedDotList extends RedDotListOherBaseResponse{

	private List<RedDot> redDotList;

	public List<RedDot> getRedDotList() {
		return redDotList;
	}

	public void setRedDotList(List<RedDot> redDotList) {
		this.redDotList = redDotList;
	}
	
	
}
