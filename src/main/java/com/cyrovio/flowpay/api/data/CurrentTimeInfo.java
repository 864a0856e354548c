package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class CurrentTimeInfo extends BaseResponse {

	private String currentTime;

	public String getCurrentTime() {
		return currentTime;
	}
}
