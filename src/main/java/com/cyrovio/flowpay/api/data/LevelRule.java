package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class LevelRule implements Serializable {

	private int level;
	private int num;
	private int times;
	private int demandCoin;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public int getDemandCoin() {
		return demandCoin;
	}

	public void setDemandCoin(int demandCoin) {
		this.demandCoin = demandCoin;
	}
}
