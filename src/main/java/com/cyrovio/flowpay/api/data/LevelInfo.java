package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class LevelInfo implements Serializable {

	private int levelId;          //等级
	private int grantCoin;        //每月最高赠送额度
	private int exchangeTimes;    //每月最高兑换次数
	private int demandCoin;       //每月最高索要额度

	public int getLevelId() {
		return levelId;
	}

	public int getGrantCoin() {
		return grantCoin;
	}

	public int getExchangeTimes() {
		return exchangeTimes;
	}

	public int getDemandCoin() {
		return demandCoin;
	}
}
