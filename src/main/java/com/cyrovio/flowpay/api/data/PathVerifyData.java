package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class PathVerifyData extends BaseResponse {

	private String encrypData;

	public String getEncrypData() {
		return encrypData;
	}

	public void setEncrypData(String encrypData) {
		this.encrypData = encrypData;
	}
}
