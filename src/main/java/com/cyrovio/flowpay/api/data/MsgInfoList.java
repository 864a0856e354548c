/*
 * Response wrapping a list of MsgInfo messages, held and returned as the same reference.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class MsgInfoList extends BaseResponse {

	private List<MsgInfo>  msgList;

	public List<MsgInfo> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MsgInfo> msgList) {
		this.msgList = msgList;
	}

}
