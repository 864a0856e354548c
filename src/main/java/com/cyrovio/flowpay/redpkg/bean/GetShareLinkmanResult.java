package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GetShareLinkmanResult extends BaseResponse {

	private List<Linkman> list;

	public List<Linkman> getList() {
		return list;
	}
}
