package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class HasPathVerify extends BaseResponse{
	// 1-已验证，0-未验证
	private int isVerified;

	public int getIsVerified() {
		return isVerified;
	}

	public void setIsVerified(int isVerified) {
		this.isVerified = isVerified;
	}
	
}
