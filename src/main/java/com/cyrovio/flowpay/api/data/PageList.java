/*
 * Response wrapper that adds a list of PageInfo entries to the BaseResponse fields.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/***
 * 
 * 频道返回的结果类
 *
 */
public class PageList extends BaseResponse {
	
	private List<PageInfo> pageList;

	public List<PageInfo> getPageList() {
		return pageList;
	}

	public void setAppList(List<PageInfo> appList) {
		this.pageList = appList;
	}

	
}
