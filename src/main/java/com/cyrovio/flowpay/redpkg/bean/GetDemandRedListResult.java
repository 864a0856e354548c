/*
 * Response wrapping a list of DemandRedInfo entries; getList returns null when nothing was set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetDemandRedListResult extends BaseResponse {

	private List<DemandRedInfo> list;

	public List<DemandRedInfo> getList() {
		return list;
	}

	public void setList(List<DemandRedInfo> list) {
		this.list = list;
	}

}
