/*
 * Response holding a list of TicketLocation entries plus an int isAll and a string notSupport,
 * read and written only through plain getters and setters.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class BuyTicketLocationList extends BaseResponse {
    
	private static final long serialVersionUID = 1L;

	private int isAll;
	
	private String notSupport;

	private List<TicketLocation> ticketLocationList;

	public int getIsAll() {
		return isAll;
	}

	public void setIsAll(int isAll) {
		this.isAll = isAll;
	}

	public String getNotSupport() {
		return notSupport;
	}

	public void setNotSupport(String notSupport) {
		this.notSupport = notSupport;
	}

	public List<TicketLocation> getTicketLocationList() {
		return ticketLocationList;
	}

	/**
	 * The setter keeps the reference it is given without copying it, so callers share the list.
	 */
	public void setTicketLocationList(List<TicketLocation> ticketLocations) {
		this.ticketLocationList = ticketLocations;
	}
	
}
