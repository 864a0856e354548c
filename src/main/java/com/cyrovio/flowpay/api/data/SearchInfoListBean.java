package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 获取搜索词
 */
public class SearchInfoListBean extends BaseResponse {

	private List<SearchInfo> searchInfoList;

	public List<SearchInfo> getSearchInfoList() {
		return searchInfoList;
	}

	public void setSearchInfoList(List<SearchInfo> searchInfoList) {
		this.searchInfoList = searchInfoList;
	}

}
