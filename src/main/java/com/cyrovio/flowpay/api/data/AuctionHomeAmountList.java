package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class AuctionHomeAmountList extends BaseResponse {

	private List<AuctionHomeAmount> homeInfos;
	
	private String report;

	public List<AuctionHomeAmount> getHomeInfos() {
		return homeInfos;
	}

	public void setHomeInfos(List<AuctionHomeAmount> homeInfos) {
		this.homeInfos = homeInfos;
	}

	public String getReport() {
		return report;
	}

	public void setReport(String report) {
		this.report = report;
	}
	
	
	
}
