/*
 * Response holding the remaining coin count, a list of RushRed entries and a share URL after an
 * update.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

import java.util.List;

public class UpdateRedResult extends BaseResponse {

	/**
	 * leftCoin is a primitive int, so it reads as 0 when it is not set.
	 */
	private int	leftCoin;
	/**
	 * The setter stores the list reference without copying it; the list is null when it is not
	 * set.
	 */
	private List<RushRed> list;
	private String shareUrl;

	
	public int getLeftCoin() {
		return leftCoin;
	}
	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}
	public List<RushRed> getList() {
		return list;
	}
	public void setList(List<RushRed> list) {
		this.list = list;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
