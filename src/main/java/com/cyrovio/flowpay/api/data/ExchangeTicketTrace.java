package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeTicketTrace implements Serializable {

	private int state;
	private String time;
	private String traceInfo;

	public int getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

	public String getTraceInfo() {
		return traceInfo;
	}
}
