package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class AppStarsInfoList extends BaseResponse {

	private List<AppStarsInfo> appList;

	public List<AppStarsInfo> getAppList() {
		return appList;
	}
}
