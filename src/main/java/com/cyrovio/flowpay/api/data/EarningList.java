package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class EarningList extends BaseResponse {
	
	private List<Object> coinList;

	public void setCoinList(List<Object> coinList) {
		this.coinList = coinList;
	}

	public List<Object> getCoinList() {
		return coinList;
	}
}
