package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AuctionFlowMartetAmount implements Serializable {

	private String name;
	private int value;

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
