package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class FriendItem implements Serializable {

	private String userId;
	private String userName;
	private int isCompleted;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getIsCompleted() {
		return isCompleted;
	}

	public void setIsCompleted(int isCompleted) {
		this.isCompleted = isCompleted;
	}
}
