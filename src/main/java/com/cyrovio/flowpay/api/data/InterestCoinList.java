/*
 * Response wrapping the points-to-traffic rate list as untyped Objects, so the caller must cast
 * each entry.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class InterestCoinList extends BaseResponse {
    private List<Object> coinList;//　　积分/流量比率

	public void setCoinList(List<Object> coinList) {
		this.coinList = coinList;
	}

	public List<Object> getCoinList() {
		return coinList;
	}
}
