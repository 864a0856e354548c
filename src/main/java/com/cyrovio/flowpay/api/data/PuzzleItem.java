package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class PuzzleItem extends PuzzleInfo implements Serializable {

	private String time;
	private String goods;
	private String rushCoin;
	private int rushCounts;
	private int leftCoin;
	private PuzzleInfo puzzleInfo;

	public String getTime() {
		return time;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getRushCoin() {
		return rushCoin;
	}

	public void setRushCoin(String rushCoin) {
		this.rushCoin = rushCoin;
	}

	public int getRushCounts() {
		return rushCounts;
	}

	public void setRushCounts(int rushCounts) {
		this.rushCounts = rushCounts;
	}

	public int getLeftCoin() {
		return leftCoin;
	}

	public void setPuzzleInfo(PuzzleInfo puzzleInfo) {
		this.puzzleInfo = puzzleInfo;
	}
}
