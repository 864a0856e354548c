/*
 * Serializable holder for one friend's entry in the puzzle list: who the friend is (id, mobile,
 * name, icon), their blessing text, whether it can be grabbed, the points left and a time string.
 * No serialVersionUID is declared, so the JVM computes one from the class structure and any change
 * to the fields changes that value. isRush and leftCoin are ints here, while FriendPuzzleInfo
 * keeps similar values as Strings.
 */
package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
  * @ClassName: FriendRedPackageInfo
  * @Description: 朋友的拼图信息类
  */
public class FriendRedPackageInfo implements Serializable{
    private String friendUserId;
    private String friendMobile;
    private String friendName;
    private String friendIcon;
    private String bless;
    private int isRush;
    private int leftCoin;
    private String time;
    
    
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
    
}
