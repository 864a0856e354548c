package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class TicketLocation implements Serializable {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
