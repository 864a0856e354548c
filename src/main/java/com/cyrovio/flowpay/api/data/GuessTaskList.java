package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GuessTaskList extends BaseResponse {

	public int taskId;
	public String taskName;
	public String supplierName;
	public String brandUrl;
	public String logoUrl;
	public String logoLinkUrl;
	public int logoCoin;
	public int appId;
	public int appCoin;
	public int shareCoin;
	public int coin;
	public int exp;
	public int nums;
	public String finishNum;
	public int rightNum;
	public int errorNum;
	public int taskStatus;
	private List<QuestionInfo> questions;

	public List<QuestionInfo> getQuestions() {
		return questions;
	}
}
