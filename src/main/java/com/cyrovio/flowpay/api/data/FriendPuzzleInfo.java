/*
 * Response describing a friend's puzzle when help is opened: its image path, total and unclaimed
 * points, level, remaining time, the closed and can-grab flags, and two rule-based bonus amounts.
 * Most values are Strings, so flags such as isClose and isRush must be compared as text like "1",
 * not as numbers. Only timeLimit is an int.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 	点开帮助的时候
 */
public class FriendPuzzleInfo extends BaseResponse{
    private String puzzlePath; //拼图路径
    private String sumCoin;    //总积分
    private String leftCoin; //剩余未领取积分
    private String level; //等级
    /**
     * A primitive int, so it reads 0 when never set, and callers cannot tell that apart from no
     * time left.
     */
    private int timeLimit; //剩余时间
    private String isClose;//持至今日领取是否关闭 0代表未关闭 1 代表已关闭
    private String isRush;//是否抢拼图，0不能抢  1：可以抢
    private String timeRuleCoin;//抢拼图时间补积分
    private String finishRuleCoin;//拼图完成积分补积分
	public String getPuzzlePath() {
		return puzzlePath;
	}
	public void setPuzzlePath(String puzzlePath) {
		this.puzzlePath = puzzlePath;
	}
	public String getSumCoin() {
		return sumCoin;
	}
	public void setSumCoin(String sumCoin) {
		this.sumCoin = sumCoin;
	}
	public String getLeftCoin() {
		return leftCoin;
	}
	public void setLeftCoin(String leftCoin) {
		this.leftCoin = leftCoin;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public int getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
	public String getIsClose() {
		return isClose;
	}
	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}
	public String getIsRush() {
		return isRush;
	}
	public void setIsRush(String isRush) {
		this.isRush = isRush;
	}
	public String getTimeRuleCoin() {
		return timeRuleCoin;
	}
	public void setTimeRuleCoin(String timeRuleCoin) {
		this.timeRuleCoin = timeRuleCoin;
	}
	public String getFinishRuleCoin() {
		return finishRuleCoin;
	}
	public void setFinishRuleCoin(String finishRuleCoin) {
		this.finishRuleCoin = finishRuleCoin;
	}
}
