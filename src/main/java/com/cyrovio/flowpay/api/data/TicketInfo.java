package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

/**
 * 卷信息
 * 
 */
public class TicketInfo extends BaseResponse implements Serializable {
	private static final long serialVersionUID = -2860957192585089065L;
	private String id;
	private String location;
	private int coin;
	private int status;
	private String time;
	private String bigPicUrl;
	private String mediumPicUrl;
	public final static int SOLD = 7;
	// 0未使用，1已使用，2表示过期
	public final static int NOT_USED = 0;
	public final static int USED = 1;
	public final static int EXPIRED = 2;
	public final static int USESTATUS_EXCHANGE = 11;
	public final static int USERSTATUS_GIVEN = 12;

	private String memo;
	private int color;
	private String supplier; // 供货商家
	private int isGrant = -1;// 是否可以发放,-1表示不发放，1 表示可发放
	// 流量券 和话费券 多的这两个字段
	private String startTime; // 券生效时间
	private int grantTimes; // 领取次数
	private String receiveTime; // 领券时间
	private String simCardTicketName; // 券模版名称
	private String wapUrl; // 券详情接口网址
	private int type; // 券类型
	private boolean isNew; // 券的new标志
	private int useStatus;// 使用状态

	private int forSell;// 是否出售列表里的券

	private String timeLeft; // 剩余时间
	private int provider; // 运营商
	private int selling; // 是否在卖

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getCoin() {
		return coin;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public String getBigPicUrl() {
		return bigPicUrl;
	}

	public void setMediumPicUrl(String mediumPicUrl) {
		this.mediumPicUrl = mediumPicUrl;
	}

	public String getMediumPicUrl() {
		return mediumPicUrl;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setIsGrant(int isGrant) {
		this.isGrant = isGrant;
	}

	public int getIsGrant() {
		return isGrant;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setGrantTime(int grantTimes) {
		this.grantTimes = grantTimes;
	}

	public int getGrantTime() {
		return grantTimes;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getSimCardTicketName() {
		return simCardTicketName;
	}

	public void setSimCardTicketName(String simCardTicketName) {
		this.simCardTicketName = simCardTicketName;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public int getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(int useStatus) {
		this.useStatus = useStatus;
	}

	public int getForSell() {
		return forSell;
	}

	public void setForSell(int forSell) {
		this.forSell = forSell;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}

	public int getProvider() {
		return provider;
	}

	public void setProvider(int provider) {
		this.provider = provider;
	}

	public int getSelling() {
		return selling;
	}

	public void setSelling(int selling) {
		this.selling = selling;
	}

}
