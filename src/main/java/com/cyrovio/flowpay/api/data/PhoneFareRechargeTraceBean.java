package com.cyrovio.flowpay.api.data;

import java.util.List;

public class PhoneFareRechargeTraceBean extends PhoneFareRechargeTraceBeanOther {

	private List<OrderTrace> orderTraceList;

	public List<OrderTrace> getOrderTraceList() {
		return orderTraceList;
	}

	public void setOrderTraceList(List<OrderTrace> orderTraceList) {
		this.orderTraceList = orderTraceList;
	}
}
