package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UserBean extends BaseResponse {

	private int coin;
	public int provider;

	public int getCoin() {
		return coin;
	}
}
