/*
 * Response holding a list of ticket types as plain Objects, which callers must cast before use.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class TicketTypeList extends BaseResponse {
	private List<Object> typeList;

	public void setTypeList(List<Object> typeList) {
		this.typeList = typeList;
	}

	public List<Object> getTypeList() {
		return typeList;
	}
	
}
