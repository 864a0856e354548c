package com.cyrovio.flowpay.redpackage.bean;

import com.cn21.android.BaseResponse;

public class SendRedPkgResultBean extends BaseResponse {

	private String redId;
	private String getRedInfoUrl;

	public String getRedId() {
		return redId;
	}

	public String getGetRedInfoUrl() {
		return getRedInfoUrl;
	}
}
