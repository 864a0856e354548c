package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class FunctionVisibleBean extends BaseResponse {

	private int functionVisible;

	public int getFunctionVisible() {
		return functionVisible;
	}

	public void setFunctionVisible(int functionVisible) {
		this.functionVisible = functionVisible;
	}
	
}
