package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class TrafficRuleBean implements Serializable {
	private boolean showDialog;// 是否显示最新流量信息弹窗
	private boolean showTip;
	private boolean excess;// 是否流量外提醒
	private boolean day5;// 是否5天提醒
	private boolean day10;// 是否10天提醒
	private boolean balance10;// 是否10%提醒
	private boolean balance20;// 是否20%提醒
	private String provinceName;
	private String opeartorName;
	private String phoneNumber;
	private String usedTraffic;
	private int endOfDay;
	private String totalTraffic;
	private String traffic;
	private int newShowDialog;

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public int getNewShowDialog() {
		return newShowDialog;
	}

	public void setNewShowDialog(int newShowDialog) {
		this.newShowDialog = newShowDialog;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isShowTip() {
		return showTip;
	}

	public void setShowTip(boolean showTip) {
		this.showTip = showTip;
	}

	public String getTotalTraffic() {
		return totalTraffic;
	}

	public void setTotalTraffic(String totalTraffic) {
		this.totalTraffic = totalTraffic;
	}

	public int getEndOfDay() {
		return endOfDay;
	}

	public void setEndOfDay(int endOfDay) {
		this.endOfDay = endOfDay;
	}

	public String getUsedTraffic() {
		return usedTraffic;
	}

	public void setUsedTraffic(String usedTraffic) {
		this.usedTraffic = usedTraffic;
	}

	public String getOpeartorName() {
		return opeartorName;
	}

	public void setOpeartorName(String opeartorName) {
		this.opeartorName = opeartorName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public boolean isBalance20() {
		return balance20;
	}

	public void setBalance20(boolean balance20) {
		this.balance20 = balance20;
	}

	public boolean isBalance10() {
		return balance10;
	}

	public void setBalance10(boolean balance10) {
		this.balance10 = balance10;
	}

	public boolean isDay10() {
		return day10;
	}

	public void setDay10(boolean day10) {
		this.day10 = day10;
	}

	public boolean isDay5() {
		return day5;
	}

	public void setDay5(boolean day5) {
		this.day5 = day5;
	}

	public boolean isExcess() {
		return excess;
	}

	public void setExcess(boolean excess) {
		this.excess = excess;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}
}
