package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class GuessTaskListOtherBaseResponse extends BaseResponse implements Serializable{
	public int nums;
	public String guessType;
	public String icon;
	public String logoUrl;
	public int appCoin;
	public int logoCoin;
	public int shareCoin;
	public int errorNum;
	public int rightNum;
	public int coin;
	public int exp;
	public String finishNum;
	//任务状态，0，未答完，1已经完成,2，跳转过正在获取奖励，3说明已经完成
	public int taskStatus;
	public String supplierName;
	public String taskName;
	public String brandUrl;
	public int taskId;
	public String logoLinkUrl;
	public int appId;
}
