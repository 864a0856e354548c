package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class HeadUrlInfo extends BaseResponse {

	private String detail;

	public String getDetail() {
		return detail;
	}
}
