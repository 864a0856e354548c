/*
 * Response with a single int, backCoin, which is 0 when it is not set.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

public class ClearRedResult extends BaseResponse {

	private int	backCoin;

	
	public int getBackCoin() {
		return backCoin;
	}

	public void setBackCoin(int backCoin) {
		this.backCoin = backCoin;
	}

	
}
