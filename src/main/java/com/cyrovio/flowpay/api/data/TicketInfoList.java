package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 卷信息集合
 * 
 */
public class TicketInfoList extends BaseResponse {

	private List<TicketInfo> ticketList;
	/**
	 * 空间到sim卡的状态码
	 */
	private int totalRescode ;

	public void setTicketList(List<TicketInfo> ticketList) {
		this.ticketList = ticketList;
	}

	public List<TicketInfo> getTicketList() {
		return ticketList;
	}

	public int getTotalRescode() {
		return totalRescode;
	}

	public void setTotalRescode(int totalRescode) {
		this.totalRescode = totalRescode;
	}



}
