package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeTicketRecordList extends BaseResponse {

	private List<ExchangeRecord> ticketExchangeList;

	public List<ExchangeRecord> getTicketExchangeList() {
		return ticketExchangeList;
	}

	public void setTicketExchangeList(List<ExchangeRecord> ticketExchangeList) {
		this.ticketExchangeList = ticketExchangeList;
	}

}
