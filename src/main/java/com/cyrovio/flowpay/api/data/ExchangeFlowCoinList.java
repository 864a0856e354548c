package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeFlowCoinList extends BaseResponse {

	private List<CoinExchangeRecord> coinList;

	public List<CoinExchangeRecord> getCoinList() {
		return coinList;
	}

	public void setCoinList(List<CoinExchangeRecord> coinList) {
		this.coinList = coinList;
	}

}
