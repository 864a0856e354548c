/*
 * Serializable holder for one shared red packet a user grabbed: its id, state, points, two text
 * lines and grab time, with constants naming the three states.
 */
package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class GrabShareRed implements Serializable{

	private long grabShareRedId;     //主键id
	private int state;               //红包状态 0代表未开启   1代表已开启    2：过期
	private int coin;                //积分
	private String title;               //文案描述大标题
	private String description;     //文案描述小内容
	private String grabTime;               //领取时间  时间戳datetime类型
	/**
	 * These constants match the state field's values; for example, a packet whose getState()
	 * returns 1 equals STATE_ACTIVED, meaning opened.
	 */
	public static final int STATE_VALID = 0;    //未开启
	public static final int STATE_ACTIVED = 1;  //已开启
	public static final int STATE_EXPIRED = 2;  //已过期
	public void setGrabShareRedId(long grabShareRedId) {
		this.grabShareRedId = grabShareRedId;
	}
	public long getGrabShareRedId() {
		return grabShareRedId;
	}
	/**
	 * Accepts any int; nothing here keeps state within 0 to 2.
	 */
	public void setState(int state) {
		this.state = state;
	}
	public int getState() {
		return state;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public int getCoin() {
		return coin;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	public void setGrabTime(String grabTime) {
		this.grabTime = grabTime;
	}
	public String getGrabTime() {
		return grabTime;
	}
}
