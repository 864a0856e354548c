package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 参加助充活动所需的领取/发放金币信息
 */
public class ReplyGrantCoinList extends BaseResponse {

	private List<Object> coinList;

	public List<Object> getReplyGrantCoinList() {
		return coinList;
	}

	public void setReplyGrantCoinList(List<Object> coinList) {
		this.coinList = coinList;
	}

}
