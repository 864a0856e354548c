/*
 * Response wrapping a list of RedLog entries; getRedList returns null when nothing was set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetRushMyRedListResult extends BaseResponse {

	private List<RedLog> redList;

	public List<RedLog> getRedList() {
		return redList;
	}

	public void setRedList(List<RedLog> redList) {
		this.redList = redList;
	}

	
}
