package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class CardTypeList extends BaseResponse {

	private int leftCoin;
	private String location;
	private String provider;
	private List<CardType> typeList;

	public int getLeftCoin() {
		return leftCoin;
	}

	public String getLocation() {
		return location;
	}

	public String getProvider() {
		return provider;
	}

	public List<CardType> getTypeList() {
		return typeList;
	}
}
