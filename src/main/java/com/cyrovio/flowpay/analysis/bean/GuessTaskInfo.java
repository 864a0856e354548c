/*
 * Response for a guess task that adds to BaseResponse the task's reward, type, icon and question
 * count, plus its GuessQuestion list, each of which holds GuessOption lists in turn.
 */
package com.cyrovio.flowpay.analysis.bean;

import com.cn21.android.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GuessTaskInfo extends BaseResponse implements Serializable{
	private static final long serialVersionUID = -5101174726613903820L;
	public String coin;//福币
	public String exp;//经验
	public String guessType;//竟猜类型
	public String icon;//图标文件名
	public String nums;//题目数量
	public String taskId;//任务编号
	public String taskName;//任务名称
	public List<GuessQuestion> questions;
}
