/*
 * Response holding three int fields, isCtcc, isCmcc and isCucc, set and read through getters and
 * setters with no range checks; each defaults to 0 if never set.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class BuyTicketProviderBean extends BaseResponse {
	
	private int isCtcc;
	
	private int isCmcc;
	
	private int isCucc;

	public int getIsCtcc() {
		return isCtcc;
	}

	public void setIsCtcc(int isCtcc) {
		this.isCtcc = isCtcc;
	}

	public int getIsCmcc() {
		return isCmcc;
	}

	public void setIsCmcc(int isCmcc) {
		this.isCmcc = isCmcc;
	}

	public int getIsCucc() {
		return isCucc;
	}

	public void setIsCucc(int isCucc) {
		this.isCucc = isCucc;
	}
	
}
