package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class TaskInfoList extends TaskListOherBaseResponse implements
		Serializable {

	private List<AppDetailBean> taskList;

	public List<AppDetailBean> getTaskList() {
		return taskList;
	}

	public void setTaskList(List<AppDetailBean> taskList) {
		this.taskList = taskList;
	}

}
