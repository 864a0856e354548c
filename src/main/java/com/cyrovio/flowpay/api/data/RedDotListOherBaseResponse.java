package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

/**
 * 我的模块红点信息
 */
public class RedDotListOherBaseResponse  extends BaseResponse implements Serializable{
	//消息红点信息
	public String undoMessage;
}
