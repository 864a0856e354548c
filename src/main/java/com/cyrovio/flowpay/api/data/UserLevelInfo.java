package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class UserLevelInfo extends BaseResponse {
	
	private int levelId;                  //当前等级
	private String levelName;               //等级名称
	
	private int coin;                       //当前金币数
	private int nextLevelId;                //下一等级
	private int nextLevelCoin;              //升级所需金币
	
	private int grantTimes;                 //奖励条件的次数  
	private int grantCoin;                  //奖励数目       
	private int demandTimes;                //升级条件的次数  
	private int demandCoin;                 //升级条件的金币数
	private int exchangeTimes;              //月兑换特权券的次数
	                                       
	private int levelGrantTimes;            //当前等级奖励条件的次数  
	private int levelGrantCoin;             //当前等级奖励数目       
	private int levelDemandTimes;           //当前等级升级条件的次数  
	private int levelDemandCoin;            //当前等级升级条件的金币数
	private int levelExchangeTimes;         //当前等级月兑换特权券的次数
	
	

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getGrantTimes() {
		return grantTimes;
	}

	public void setGrantTimes(int grantTimes) {
		this.grantTimes = grantTimes;
	}

	public int getGrantCoin() {
		return grantCoin;
	}

	public void setGrantCoin(int grantCoin) {
		this.grantCoin = grantCoin;
	}

	public int getDemandTimes() {
		return demandTimes;
	}

	public void setDemandTimes(int demandTimes) {
		this.demandTimes = demandTimes;
	}

	public int getDemandCoin() {
		return demandCoin;
	}

	public void setDemandCoin(int demandCoin) {
		this.demandCoin = demandCoin;
	}

	public int getExchangeTimes() {
		return exchangeTimes;
	}

	public void setExchangeTimes(int exchangeTimes) {
		this.exchangeTimes = exchangeTimes;
	}
	
	
	public void setLevelDemandCoin(int levelDemandCoin) {
		this.levelDemandCoin = levelDemandCoin;
	}

	public int getLevelDemandCoin() {
		return levelDemandCoin;
	}

	public void setLevelDemandTimes(int levelDemandTimes) {
		this.levelDemandTimes = levelDemandTimes;
	}

	public int getLevelDemandTimes() {
		return levelDemandTimes;
	}

	public void setLevelExchangeTimes(int levelExchangeTimes) {
		this.levelExchangeTimes = levelExchangeTimes;
	}

	public int getLevelExchangeTimes() {
		return levelExchangeTimes;
	}

	public void setLevelGrantCoin(int levelGrantCoin) {
		this.levelGrantCoin = levelGrantCoin;
	}

	public int getLevelGrantCoin() {
		return levelGrantCoin;
	}

	public void setLevelGrantTimes(int levelGrantTimes) {
		this.levelGrantTimes = levelGrantTimes;
	}

	public int getLevelGrantTimes() {
		return levelGrantTimes;
	}

	public int getNextLevelId() {
		return nextLevelId;
	}

	public void setNextLevelId(int nextLevelId) {
		this.nextLevelId = nextLevelId;
	}

	public int getNextLevelCoin() {
		return nextLevelCoin;
	}

	public void setNextLevelCoin(int nextLevelCoin) {
		this.nextLevelCoin = nextLevelCoin;
	}
	
	
	
}
