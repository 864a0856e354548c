/*
 * Response of public int counters and flags for earning traffic; every field is 0 until set, which
 * for appVisible means hidden.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class EarnFlowInfoListOherBaseResponse extends BaseResponse  implements Serializable  {
	public int newStatus;  
	public int guessCount;
	public int appCount;
	public int delayIntegralwallDay; //任务命名延后显示天数     
	public int finishCount;
	public int appVisible; //[0 : 不显示  1显示]    
}
