package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

/**
 * 关于任务更新和信息累计
 */
public class TaskListOherBaseResponse extends BaseResponse implements
		Serializable {

	public String newStatus;// 可用值:0和1，0表示没有新的任务，1表示有新的任务
	public String allCount;// 所有任务数量
	public String finishCount;// 已完成的任务数量


}
