/*
 * Response wrapping a list of NewestTaskInfo entries, reached through getTaskList and setTaskList
 * rather than through accessors named after the field.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class NewestTaskList extends BaseResponse {

	private List<NewestTaskInfo> newestTaskList;

	public List<NewestTaskInfo> getTaskList() {
		return newestTaskList;
	}

	public void setTaskList(List<NewestTaskInfo> taskList) {
		this.newestTaskList = taskList;
	}
	
}
