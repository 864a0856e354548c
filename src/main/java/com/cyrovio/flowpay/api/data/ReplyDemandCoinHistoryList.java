package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * 参加助充活动所需的领取/发放金币信息
 */
public class ReplyDemandCoinHistoryList extends BaseResponse {

	private List<Object> coinList;

	public void setReplyDemandCoinHistoryList(List<Object> coinList) {
		this.coinList = coinList;
	}

	public List<Object> getReplyDemandCoinHistoryList() {
		return coinList;
	}
}
