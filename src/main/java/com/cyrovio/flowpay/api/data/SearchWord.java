package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 获取任务中心热搜词
 */
public class SearchWord extends BaseResponse {
	private String forwardTab;
	private List<String> indexTabList;
	public String getForwardTab() {
		return forwardTab;
	}
	public void setForwardTab(String forwardTab) {
		this.forwardTab = forwardTab;
	}
	public List<String> getIndexTabList() {
		return indexTabList;
	}
	public void setIndexTabList(List<String> indexTabList) {
		this.indexTabList = indexTabList;
	}
}
