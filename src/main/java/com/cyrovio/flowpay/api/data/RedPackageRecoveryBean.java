/*
 * Response reporting a single int coin amount, which reads as 0 if never set.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class RedPackageRecoveryBean extends BaseResponse{
	private int backCoin;

	public int getBackCoin() {
		return backCoin;
	}

	public void setBackCoin(int backCoin) {
		this.backCoin = backCoin;
	}
	

}
