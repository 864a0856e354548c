/*
 * Holds a list of recharge flow records with a result code and message.
 */
package com.cyrovio.flowpay.api.data;

import java.util.List;

public class ItemListResponse {
	/**
	 * Stays -1 unless something assigns it.
	 */
	public int result = -1;
	private List<RechargeFlowRecord> obj;
	public String msg;

	public List<RechargeFlowRecord> getObj() {
		return obj;
	}

	public void setObj(List<RechargeFlowRecord> obj) {
		this.obj = obj;
	}
}
