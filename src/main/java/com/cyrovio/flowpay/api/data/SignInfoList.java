package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class SignInfoList extends BaseResponse {

	/**
	 * "coin":获取金币数 "exp":获取经验数
	 * "spCoin":金币双倍 积分或金币双倍,需要加括号值
	 */

	private String signToken;
	private int signDays;
	private int coin;
	private int exp;
	private int spCoin;
	private int spFlow;
	private String adUrl;
	//签到滚动banner
	private String bannerUrl;
	//连续签到banner链接
	private String redirectWapUrl;
	//广告语（资讯）
	private String advertiserName;
	//签到日期（资讯）
	private String currentDate;
	private String ruleDesc;
	//第一行：签到送3天来电筛号 第二行：邀请好友送流量
	private List<LoginInfo> loginList;

	public List<LoginInfo> getLoginList() {
		return loginList;
	}

	public void setLoginList(List<LoginInfo> loginList) {
		this.loginList = loginList;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getAdvertiserName() {
		return advertiserName;
	}

	public void setAdvertiserName(String advertiserName) {
		this.advertiserName = advertiserName;
	}

	public String getRedirectWapUrl() {
		return redirectWapUrl;
	}

	public void setRedirectWapUrl(String redirectWapUrl) {
		this.redirectWapUrl = redirectWapUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	
	public String getSignToken() {
		return signToken;
	}

	public void setSignToken(String signToken) {
		this.signToken = signToken;
	}

	public int getSignDays() {
		return signDays;
	}

	public void setSignDays(int signDays) {
		this.signDays = signDays;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getSpCoin() {
		return spCoin;
	}

	public void setSpCoin(int spCoin) {
		this.spCoin = spCoin;
	}

	public int getSpFlow() {
		return spFlow;
	}

	public void setSpFlow(int spFlow) {
		this.spFlow = spFlow;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

}
