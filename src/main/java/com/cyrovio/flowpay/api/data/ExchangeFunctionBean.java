package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeFunctionBean extends BaseResponse {
	
	private List<UpFunction> exchangeFunctionList;

	public List<UpFunction> getExchangeFunctionList() {
		return exchangeFunctionList;
	}

	public void setExchangeFunctionList(List<UpFunction> mExchangeFunctionList) {
		this.exchangeFunctionList = mExchangeFunctionList;
	}
	

}
