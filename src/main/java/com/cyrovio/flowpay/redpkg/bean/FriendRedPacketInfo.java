/*
 * Response carrying one packet's id, sum and remaining coins, bless text and isRush flag, with
 * plain accessors.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

public class FriendRedPacketInfo extends BaseResponse {
	/*
	 * "redId":xxx, "sumCoin":xxx, "leftCoin":xxx, "bless":xxx, "isRush":xxx
	 */
	private String redId;
	/**
	 * The coin counts and isRush are primitive ints, so values the response leaves out read as 0
	 * rather than null.
	 */
	private int sumCoin;
	private int leftCoin;
	private String bless;
	private int isRush;
	
	public String getRedId() {
		return redId;
	}

	public void setRedId(String redId) {
		this.redId = redId;
	}

	public int getSumCoin() {
		return sumCoin;
	}

	public void setSumCoin(int sumCoin) {
		this.sumCoin = sumCoin;
	}

	public int getLeftCoin() {
		return leftCoin;
	}

	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}

	public String getBless() {
		return bless;
	}

	public void setBless(String bless) {
		this.bless = bless;
	}

	public int getIsRush() {
		return isRush;
	}

	public void setIsRush(int isRush) {
		this.isRush = isRush;
	}

	
	
}
