/*
 * Response adding public int coin and exp rewards to BaseResponse.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class InviteCodeBaseResponse extends BaseResponse implements Serializable{
	public int coin;
	public int exp;
}
