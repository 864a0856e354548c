/*
 * Serializable holder for one red packet from a friend, with the friend's id, mobile, name and
 * icon, the packet's bless text, rush flag, coin counts, time and share link. It does not extend
 * BaseResponse and does no validation.
 */
package com.cyrovio.flowpay.redpkg.bean;

import java.io.Serializable;

public class RedInfo implements Serializable{
	
	/**
	 * A fixed serialVersionUID; changing it stops instances serialized before the change from
	 * deserializing.
	 */
	private static final long serialVersionUID = -7434849071678582721L;
	
/*	"friendUserId": xx, 	//用户id
	"friendMobile": xx		//电话
    "friendName":  xx,		//昵称
    "friendIcon": xx, 	//头像
    "bless": “xxx”,
    "isRush": 0,		//是否能抢（1能0不能）
    "sumCoin":10,
    "leftCoin":7，
    "time":”2013-03-31 00:00:00”
    "shareUrl":xx	*/
	
	
	private String friendUserId;
	/**
	 * String fields stay null unless they are set.
	 */
	private String friendMobile;
	private String friendName;
	private String friendIcon;
	private String bless;
	private int isRush;
	/**
	 * sumCoin and leftCoin are primitive ints, so missing values read as 0.
	 */
	private int sumCoin;
	private int leftCoin;
	/**
	 * time is stored as a raw string; nothing here parses it or checks its format.
	 */
	private String time;
	private String shareUrl;
	/**
	 * extend and isOclick do not appear in the key list above, and isOclick is a String while
	 * isRush is an int.
	 */
	private String extend;
	private String isOclick;
	public String getFriendUserId() {
		return friendUserId;
	}
	public void setFriendUserId(String friendUserId) {
		this.friendUserId = friendUserId;
	}
	public String getFriendMobile() {
		return friendMobile;
	}
	public void setFriendMobile(String friendMobile) {
		this.friendMobile = friendMobile;
	}
	public String getFriendName() {
		return friendName;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public String getFriendIcon() {
		return friendIcon;
	}
	public void setFriendIcon(String friendIcon) {
		this.friendIcon = friendIcon;
	}
	public String getBless() {
		return bless;
	}
	public void setBless(String bless) {
		this.bless = bless;
	}
	public int getIsRush() {
		return isRush;
	}
	public void setIsRush(int isRush) {
		this.isRush = isRush;
	}
	public int getSumCoin() {
		return sumCoin;
	}
	public void setSumCoin(int sumCoin) {
		this.sumCoin = sumCoin;
	}
	public int getLeftCoin() {
		return leftCoin;
	}
	public void setLeftCoin(int leftCoin) {
		this.leftCoin = leftCoin;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getExtend() {
		return extend;
	}
	public void setExtend(String extend) {
		this.extend = extend;
	}
	public String getIsOclick() {
		return isOclick;
	}
	public void setIsOclick(String isOclick) {
		this.isOclick = isOclick;
	}
	

}
