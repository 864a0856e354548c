package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FareOder implements Serializable {

	private int orderId;
	private String title;
	private String dateTime;
	private int orderState;

	public int getOrderId() {
		return orderId;
	}

	public String getTitle() {
		return title;
	}

	public String getDateTime() {
		return dateTime;
	}

	public int getOrderState() {
		return orderState;
	}
}
