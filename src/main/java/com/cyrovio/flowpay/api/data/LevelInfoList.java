package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class LevelInfoList extends BaseResponse {
	
	private List<Object> levelInfoList;

	public List<Object> getLevelInfoList() {
		return levelInfoList;
	}

	public void setLevelInfoList(List<Object> levelInfoList) {
		this.levelInfoList = levelInfoList;
	}
}
