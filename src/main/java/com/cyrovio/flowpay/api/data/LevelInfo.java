package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * 一个等级及其特权：所需经验、每月兑换次数、可赠送和可索要的牛币
 */
public class LevelInfo implements Serializable {

	private int levelId;
	private String levelName;
	private int exp;
	private int exchangeTimes;
	private int grantCoin;
	private int demandCoin;

	public int getLevelId() {
		return levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public int getExp() {
		return exp;
	}

	public int getExchangeTimes() {
		return exchangeTimes;
	}

	public int getGrantCoin() {
		return grantCoin;
	}

	public int getDemandCoin() {
		return demandCoin;
	}
}
