package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ActivityTaskList extends BaseResponse {
	private List<ActivityTaskInfo> taskList;

	public List<ActivityTaskInfo> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<ActivityTaskInfo> taskList) {
		this.taskList = taskList;
	}
}
