/*
 * Response adding two public int level fields that are read and written directly, without
 * accessors.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

/**
 * 每日任务：其他基础数据
 *
 */
public class TodayTaskListOherBaseResponse extends BaseResponse implements Serializable{
	public int nextLevel;//下个级别的等级
	public int needExp;//升级还需要的经验
}
