/*
 * Response returning an int coin balance together with a list of RushRedInfo entries. The list is
 * returned by reference and may be null.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class UpdateRedPacketInfo extends BaseResponse {
	private int leftCoin;
	private List<RushRedInfo> list;
	
	
	public int getLeftCoin() {
		return leftCoin;
	}

	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}

	public List<RushRedInfo> getList() {
		return list;
	}

	public void setList(List<RushRedInfo> list) {
		this.list = list;
	}
	
}
