package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class ExchangeRecord implements Serializable {

	private String id;
	private int exchangeId;
	private int type;
	private String title;
	private String providerName;
	private int coin;
	private String consume;
	private int state;
	private int status;
	private String time;

	public String getId() {
		return id;
	}

	public int getExchangeId() {
		return exchangeId;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getProviderName() {
		return providerName;
	}

	public int getCoin() {
		return coin;
	}

	public String getConsume() {
		return consume;
	}

	public int getState() {
		return state;
	}

	public int getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}
}
