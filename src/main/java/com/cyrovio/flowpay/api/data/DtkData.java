package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class DtkData extends BaseResponse {

	private String dtk;

	public String getDtk() {
		return dtk;
	}

	public void setDtk(String dtk) {
		this.dtk = dtk;
	}

}
