package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class RechargeFlowRecord implements Serializable {

	private String id;
	private String productName;
	private String orderStatus;
	private String orderTime;
	private String requestTime;

	public String getId() {
		return id;
	}

	public String getProductName() {
		return productName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getRequestTime() {
		return requestTime;
	}
}
