package com.cyrovio.flowpay.api.data;

public class ResourceBalance {
	
	private String nameType;
	
	public String getNameType() {
		return nameType;
	}

	public void setNameType(String nameType) {
		this.nameType = nameType;
	}

	public String getRatableResourcename() {
		return ratableResourcename;
	}

	public void setRatableResourcename(String ratableResourcename) {
		this.ratableResourcename = ratableResourcename;
	}

	public long getRatableAmount() {
		return ratableAmount;
	}

	public void setRatableAmount(long ratableAmount) {
		this.ratableAmount = ratableAmount;
	}

	public long getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(long balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	private String ratableResourcename; //流量 、通话（分钟）、短信（条）

	private long ratableAmount; //产品标准量
	
	private long balanceAmount; //剩余量
	
}
