package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class AuctionHomeAmount implements Serializable {

	private int coin;
	private int minValue;

	public int getCoin() {
		return coin;
	}

	public int getMinValue() {
		return minValue;
	}
}
