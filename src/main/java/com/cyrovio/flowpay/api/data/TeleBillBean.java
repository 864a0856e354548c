package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class TeleBillBean extends BaseResponse {

	private long total;
	private long left;
	private List<ResourceBalance> items;

	public long getTotal() {
		return total;
	}

	public long getLeft() {
		return left;
	}

	public List<ResourceBalance> getItems() {
		return items;
	}
}
