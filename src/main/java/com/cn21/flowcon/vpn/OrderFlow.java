package com.cn21.flowcon.vpn;

import java.io.Serializable;

// 订单的流量信息与代理信息
public class OrderFlow implements Serializable {
	// 代理不可达时可走普通通道的流量上限
	private static final long NORMAL_FLOW_LIMIT = 2 * 1024 * 1024;

	private String orderId;
	// 流量包ID
	private String flowPackageId;
	// 订单状态，3为可用
	private int status;
	private boolean active;
	private long dayUsed;
	private long balance;
	private long usedNormalFlow;
	private String proxyHost;
	private String proxyPort;
	private String orderKey;

	public OrderFlow(String orderId, String flowPackageId) {
		this.orderId = orderId;
		this.flowPackageId = flowPackageId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPackageName() {
		return flowPackageId;
	}

	public synchronized int getStatus() {
		return status;
	}

	public synchronized void setStatus(int status) {
		this.status = status;
	}

	// 订单失效
	public synchronized void invalidate() {
		status = -1;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public synchronized long getDayUsed() {
		return dayUsed;
	}

	public synchronized void setDayUsed(long dayUsed) {
		this.dayUsed = dayUsed;
	}

	public synchronized long getBalance() {
		return balance;
	}

	public synchronized void setBalance(long balance) {
		this.balance = balance;
	}

	public synchronized long getUsedNormalFlow() {
		return usedNormalFlow;
	}

	public synchronized void setProxyInfo(String host, String port, String orderKey) {
		this.proxyHost = host;
		this.proxyPort = port;
		this.orderKey = orderKey;
	}

	public synchronized String getProxyHost() {
		return proxyHost;
	}

	public synchronized String getProxyPort() {
		return proxyPort;
	}

	public synchronized String getOrderKey() {
		return orderKey;
	}

	// 代理流量计入当日已用并扣减余额
	public synchronized void addProxyBytes(int bytes) {
		dayUsed += bytes;
		balance -= bytes;
	}

	// 普通通道流量
	public synchronized void addDirectBytes(int bytes) {
		usedNormalFlow += bytes;
	}

	// 普通流量未超限时允许代理不可达时走普通通道
	public synchronized boolean isFallbackEnabled() {
		return usedNormalFlow < NORMAL_FLOW_LIMIT;
	}
}
