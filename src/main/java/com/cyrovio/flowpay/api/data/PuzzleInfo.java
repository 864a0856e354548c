package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PuzzleInfo implements Serializable {

	private String puzzleId;
	private String userName;
	private int isClose;

	public String getPuzzleId() {
		return puzzleId;
	}

	public String getUserName() {
		return userName;
	}

	public int getIsClose() {
		return isClose;
	}

	public void setIsClose(int isClose) {
		this.isClose = isClose;
	}
}
