package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class EarnFlowTaskInfoList extends BaseResponse {

	private List<TaskItemInfo> taskList;

	public List<TaskItemInfo> getTaskList() {
		return taskList;
	}
}
