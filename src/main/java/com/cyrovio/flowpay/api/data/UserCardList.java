/*
 * Response holding a card list typed as Object, so each element needs a cast before use.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class UserCardList extends BaseResponse {
	private List<Object> cardList;

	public List<Object> getCardList() {
		return cardList;
	}

	public void setCardList(List<Object> cardList) {
		this.cardList = cardList;
	}

}
