package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 券发放
 */
public class TicketGrantList extends BaseResponse {

	private List<TicketGrant> grantList;

	public void setGrantList(List<TicketGrant> grantList) {
		this.grantList = grantList;
	}

	public List<TicketGrant> getGrantList() {
		return grantList;
	}

}
