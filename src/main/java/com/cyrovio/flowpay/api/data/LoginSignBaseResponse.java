package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class LoginSignBaseResponse extends BaseResponse {

	private int coin;
	private int exp;
	private int spCoin;
	private int spFlow;
	private String ticket;
	private String advertiserName;
	private String shareTitle;
	private String shareMsg;
	private String shareUrl;
	private String shareIconUrl;

	public int getCoin() {
		return coin;
	}

	public int getExp() {
		return exp;
	}

	public int getSpCoin() {
		return spCoin;
	}

	public int getSpFlow() {
		return spFlow;
	}

	public String getTicket() {
		return ticket;
	}

	public String getAdvertiserName() {
		return advertiserName;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareIconUrl() {
		return shareIconUrl;
	}
}
