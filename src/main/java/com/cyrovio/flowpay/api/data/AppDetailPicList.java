package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class AppDetailPicList extends BaseResponse {

	public String id;
	public String name;
	public String icon;
	public String packageName;
	public String version;
	public String apkUrl;
	public String apkSize;
	public String md5;
	public String desc;
	public String executeCount;
	public int appStatus;
	public int isExcState;
	private List<String> picList;
	private List<AppRule> ruleList;

	public List<String> getPicList() {
		return picList;
	}

	public List<AppRule> getRuleList() {
		return ruleList;
	}
}
