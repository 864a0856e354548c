package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class LevelInfoList extends BaseResponse {
	
	private List<LevelInfo> levelInfoList;

	public List<LevelInfo> getLevelInfoList() {
		return levelInfoList;
	}

	public void setLevelInfoList(List<LevelInfo> levelInfoList) {
		this.levelInfoList = levelInfoList;
	}
}
