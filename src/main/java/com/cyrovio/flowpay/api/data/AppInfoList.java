package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 推荐应用/游戏列表
 */
public class AppInfoList extends BaseResponse {
	private List<AppInfo> appList;

	public List<AppInfo> getAppList() {
		return appList;
	}
}
