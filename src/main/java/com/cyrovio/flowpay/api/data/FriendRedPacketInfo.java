/*
 * Response describing one puzzle red packet: its id, total and remaining points, blessing text,
 * start and end time strings, and a grab flag. The amounts and the flag are ints, so unset values
 * read as 0, and the times stay raw Strings with no parsing here. Nothing links leftCoin to
 * sumCoin, so callers cannot assume that leftCoin never exceeds sumCoin.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
  * @ClassName: FriendRedPacketInfo
  * @Description: 拼图对象
  */
public class FriendRedPacketInfo extends BaseResponse{
	private String redId;//红包id
	private int sumCoin;//红包总数
	private int leftCoin;//红包剩余数
	private String bless;//红包描述
	private String startTime;
	private String endTime;
	private int isRush;//是否抢拼图
	public String getRedId() {
		return redId;
	}
	public void setRedId(String redId) {
		this.redId = redId;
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
	public String getBless() {
		return bless;
	}
	public void setBless(String bless) {
		this.bless = bless;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getIsRush() {
		return isRush;
	}
	public void setIsRush(int isRush) {
		this.isRush = isRush;
	}
	
	

}
