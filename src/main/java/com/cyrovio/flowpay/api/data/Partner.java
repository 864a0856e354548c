package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 签名合作者信息
 */
public class Partner extends BaseResponse{

	public String partnerId;
}
