/*
 * Response wrapping a list of RushRed entries; getList returns null when nothing was set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetRushRedUserListResult extends BaseResponse {

	private List<RushRed> list;

	public List<RushRed> getList() {
		return list;
	}

	public void setList(List<RushRed> list) {
		this.list = list;
	}
	
}
