/*
 * Response returning the coin balance as an int, which defaults to 0 when absent.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UpdataPuzzleResult extends BaseResponse {
	private int leftCoin;//	剩余金币
	
	
	public int getLeftCoin() {
		return leftCoin;
	}

	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}
	
}
