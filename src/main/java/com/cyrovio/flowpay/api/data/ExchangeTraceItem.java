package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeTraceItem implements Serializable {

	private int exchangeId;

	public int getExchangeId() {
		return exchangeId;
	}
}
