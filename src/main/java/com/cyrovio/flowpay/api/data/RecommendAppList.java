package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 按类型推荐的应用列表
 */
public class RecommendAppList extends BaseResponse {
	private List<RecommendApp> appList;

	public List<RecommendApp> getAppList() {
		return appList;
	}
}
