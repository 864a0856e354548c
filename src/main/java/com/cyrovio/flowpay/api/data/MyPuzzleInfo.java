/*
 * Response for the user's own puzzle: its image path, total and remaining points, level,
 * countdown, closed flag, rewarded goods count and names, and a list of companion entries. The
 * types differ from FriendPuzzleInfo: here sumCoin and leftCoin are ints and timeLimit is a
 * String. The list holds untyped Objects, so callers must cast each entry.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

/**
 * Description:	我的拼图
 */                        
public class MyPuzzleInfo extends BaseResponse {
	private String puzzlePath; //拼图路径
    private int sumCoin; //总积分
    private int leftCoin; //剩余积分
    private String level; //等级
    private String timeLimit; //持至倒计时时间
    private String isClose; //0未关闭 1已关闭
    private int goods;//获取福佣数量
    private String goodsNames;//福佣名字 多个样式为：可乐,炸鸡
    private List<Object> list;	//伴随者信息
    
	public String getPuzzlePath() {
		return puzzlePath;
	}
	public void setPuzzlePath(String puzzlePath) {
		this.puzzlePath = puzzlePath;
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
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}
	public String getIsClose() {
		return isClose;
	}
	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}
	public int getGoods() {
		return goods;
	}
	public void setGoods(int goods) {
		this.goods = goods;
	}
	/**
	 * Returns every name in one string, so two names arrive as "x,y" and splitting on the comma
	 * gives two entries; nothing here ties that count to goods.
	 */
	public String getGoodsNames() {
		return goodsNames;
	}
	public void setGoodsNames(String goodsNames) {
		this.goodsNames = goodsNames;
	}
	public List<Object> getList() {
		return list;
	}
	public void setList(List<Object> list) {
		this.list = list;
	}
}
