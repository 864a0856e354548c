package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class BuyTicketFaceValueList extends BaseResponse {
	private static final long serialVersionUID = 1531247752786042114L;
	// 流量券面值列表
	private List<BuyTicketFaceValueBean> faceValueList;
	
	//流量包单价
	private int unitPrice;

	public List<BuyTicketFaceValueBean> getFaceValueList() {
		return faceValueList;
	}

	public void setFaceValueList(List<BuyTicketFaceValueBean> faceValueList) {
		this.faceValueList = faceValueList;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

}
