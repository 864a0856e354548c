/*
 * Response wrapping a list of GrabShareRed entries, stored and returned as the same reference.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GrabShareRedList extends BaseResponse {

	private List<GrabShareRed> list;

	public void setList(List<GrabShareRed> list) {
		this.list = list;
	}

	public List<GrabShareRed> getList() {
		return list;
	}
}
