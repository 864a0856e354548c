package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class GuessScheduleInfo extends BaseResponse {

	public int coin;

	public int rightNum;
	
	public int errorNum;
	
	public int exp;
	//答案id
	public int optionId;
}
