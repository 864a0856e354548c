package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class AuctionFlowAmountList extends BaseResponse {

	private List<AuctionFlowMartetAmount> flows;

	public List<AuctionFlowMartetAmount> getFlows() {
		return flows;
	}

	public void setFlows(List<AuctionFlowMartetAmount> flows) {
		this.flows = flows;
	}

}
