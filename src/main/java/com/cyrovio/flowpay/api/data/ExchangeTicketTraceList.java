package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class ExchangeTicketTraceList extends BaseResponse {

	private List<ExchangeTicketTrace> ticketTraceList;

	public List<ExchangeTicketTrace> getTicketTraceList() {
		return ticketTraceList;
	}

	public void setTicketTraceList(List<ExchangeTicketTrace> ticketTraceList) {
		this.ticketTraceList = ticketTraceList;
	}

}
