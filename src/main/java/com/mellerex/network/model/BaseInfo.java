package com.mellerex.network.model;

/**
 * 基本信息
 * 
 */
public final class BaseInfo implements Cloneable {

	public String imei;
	public String imsi;
	public String model;
	public String osVersion;
	public String appVersion;
	public String pixel;
	public String mac;
	public String deviceId;

	public long reportTime;
	public long reportPeriod;

	public long calllogReportTime;
	public long maxSendFlow;
	public short appType;

	private BaseInfo cloneSelf() {
		try {
			return (BaseInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object clone() {
		return cloneSelf();
	}

}
