package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class BuyTicketFaceValueBean implements Serializable {
	private static final long serialVersionUID = 179594L;

	// 运营商
	private String port;

	// 原价
	private double price;

	// 描述
	private String content;

	// 流量券面值id
	private int taskTicketId;
	
	// 硬币数
	private int coin;
	
	private String availableTime;//可用时长

	public BuyTicketFaceValueBean() {
		super();
	 }

	public void setPort(String port) {
		this.port = port;
	}

	public String getPort() {
		return port;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getTaskTicketId() {
		return taskTicketId;
	}

	public void setTaskTicketId(int taskTicketId) {
		this.taskTicketId = taskTicketId;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public String getAvailableTime() {
		return availableTime;
	}

	public void setAvailableTime(String availableTime) {
		this.availableTime = availableTime;
	}

	
	
	
}
