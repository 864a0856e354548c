/*
 * Response holding a task list typed as Object. Its elements carry no static type, so callers cast
 * them.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class TaskBoardList extends BaseResponse {
	private List<Object> taskList;

	public void setTaskList(List<Object> taskList) {
		this.taskList = taskList;
	}

	public List<Object> getTaskList() {
		return taskList;
	}

}
