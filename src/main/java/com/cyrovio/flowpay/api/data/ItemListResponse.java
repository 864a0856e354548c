package com.cyrovio.flowpay.api.data;

import java.util.List;

public class ItemListResponse {
	public int result = -1;
	private List<ExchangeRecord2> obj;
	public String msg;

	public List<ExchangeRecord2> getObj() {
		return obj;
	}

	public void setObj(List<ExchangeRecord2> obj) {
		this.obj = obj;
	}
}
