package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class GrantCoinHistoryList extends BaseResponse {
	
	private List<Object> coinList;

	public List<Object> getGrantCoinHistoryList() {
		return coinList;
	}

	public void setGrantCoinHistoryList(List<Object> coinList) {
		this.coinList = coinList;
	}
}
