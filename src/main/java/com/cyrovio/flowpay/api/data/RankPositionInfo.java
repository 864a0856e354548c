/*
 * Response that pairs a rank with a percent. The percent stays as text, while the rank is an int
 * that defaults to 0 when unset.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 排名和占比
 */
public class RankPositionInfo extends BaseResponse {
	private String percent;
	private int rank;
	
	/**
	 * 占比
	 */
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	/**
	 * 排名
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getRank() {
		return rank;
	}

}
