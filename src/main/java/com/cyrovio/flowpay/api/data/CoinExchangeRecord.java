package com.cyrovio.flowpay.api.data;

public class CoinExchangeRecord {

	/** 兑换进行中状态 */
	public static final int EXCHANGE_DEAL = 0;
	/** 兑换成功状态 */
	public static final int EXCHANGE_SUCCESS = 1;
	/** 兑换失败状态 */
	public static final int EXCHANGE_FAIL = 2;
	/** 兑换记录id */
	private int coinExchangeId;
	/** 兑换时间 */
	private String time;
	/** 流量数额 */
	private String flow;
	/**
	 * 流量类型 0:自己充值（红色） 1:他人充值（绿色） 2:系统赠送 3:云币兑换
	 * */
	private int type;
	/**
	 * 兑换状态 0:兑换中; 1:兑换成功; 2:兑换失败
	 * */
	private int status;
	/** 所用云币个数 */
	private int userdCoin;
	/** 类型描述 */
	private String title;
	
	/** 他人充值手机号*/
	private String toMobile;
	/**
	 * @return the coinExchangeId
	 */
	public int getCoinExchangeId() {
		return coinExchangeId;
	}

	public String getToMobile() {
		return toMobile;
	}

	public void setToMobile(String toMobile) {
		this.toMobile = toMobile;
	}

	/**
	 * @param coinExchangeId
	 *            the coinExchangeId to set
	 */
	public void setCoinExchangeId(int coinExchangeId) {
		this.coinExchangeId = coinExchangeId;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param flow
	 *            the flow to set
	 */
	public void setFlow(String flow) {
		this.flow = flow;
	}

	/**
	 * @return the flow
	 */
	public String getFlow() {
		return flow;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the userdCoin
	 */
	public int getUserdCoin() {
		return userdCoin;
	}

	/**
	 * @param userdCoin
	 *            the userdCoin to set
	 */
	public void setUserdCoin(int userdCoin) {
		this.userdCoin = userdCoin;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
