/*
 * Response holding a list of RedInfo entries together with a requestTime string.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetFriendRedListResult extends BaseResponse {

	private List<RedInfo>	redList;
	
	/**
	 * requestTime is kept as a raw string and never parsed in this class.
	 */
	private String		requestTime;

	public List<RedInfo> getRedList() {
		return redList;
	}

	public void setRedList(List<RedInfo> redList) {
		this.redList = redList;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

}
