package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 联系人返回信息对象
 */

public class PhoneFareRechargeTypeOther extends BaseResponse {
	/**
	* 电话联系人手机号(返回时)
	*/
	private String mobile;

	/**
	* 剩余金币(返回时)
	*/
	private int leftCoin;

	/**
	* 等级 0否 1是(返回时)
	*/
	private int level;

	/**
	* 剩余次数(返回时)
	*/
	private int leftCount;

	/**
	 * 朋友助充限额等级 (返回时)
	 */
	private int friendChargeLimitLevel;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getLeftCoin() {
		return leftCoin;
	}

	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLeftCount() {
		return leftCount;
	}

	public void setLeftCount(int leftCount) {
		this.leftCount = leftCount;
	}

	public int getFriendChargeLimitLevel() {
		return friendChargeLimitLevel;
	}

	public void setFriendChargeLimitLevel(int friendChargeLimitLevel) {
		this.friendChargeLimitLevel = friendChargeLimitLevel;
	}

	/**
	 * 手机归属地 : 0 国内 , 1国外
	 */
	private int location;

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	/**
	 * 服务提供商
	 */
	private int provider;

	public int getProvider() {
		return provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}

}
