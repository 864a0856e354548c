/*
 * Holds one entry of a page listing as a plain property bag: about thirty String fields for ad,
 * channel, video, audit and play-count data, plus one nested VideoInfor object. Every accessor
 * reads or writes its field directly, with no parsing, defaulting or validation. Prices, counts
 * and timestamps therefore stay as the text they were set to, and any of them may be null.
 * PageList carries these entries in a list.
 */
package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * Because this class is Serializable, serializing an instance also serializes the nested video
 * object. That works only if the video value is null or is itself serializable.
 */
public class PageInfo implements Serializable {
	private String adClientLogo;
	private String adClientName; // "广告客户名称",
	private String adSpace; // "广告位id",
	private String adSpaceId;
	private String adStatus; // "广告的状态",
	private String advertiseName; // "广告名称",
	/**
	 * The time fields are plain text with no format enforced. Comparing two of them as Strings
	 * gives a time order only if every value uses the same fixed-width, sortable layout.
	 */
	private String auditTime; // "审核时间",
	private String auditUserId; // "审核人id",
	/**
	 * The price fields are Strings, so callers must parse them before doing arithmetic. A value
	 * that was never set reads back as null, not 0.
	 */
	private String awardPrice; // "单次奖励",
	private String channelName; // "频道名称",
	private String clickUrl; // "点击地址",
	private String createTime; // "创建时间",
	private String createUserId;// "创建人id",
	private String expireTime; // "失效时间",
	private String feeMode;// "广告客户计费模式",
	private String feePrice;// "广告客户单次费用",
	/**
	 * The play counts are text too, so a sum or comparison needs a numeric parse first; comparing
	 * "9" and "10" as Strings puts "10" first.
	 */
	private String historyNum;// "历史播放量",
	private String id; // "视频id",
	private String memo;// "备注",
	private String modifyTime;// "修改时间",
	private String modifyUserId;// "修改人id",
	private String name; // "视频名称",
	private String orgId; // "频道id",
	private String publishTime; // "发布时间",
	private String shortcutPicUrl; // "视频缩略图",
	private String shortcutTinyPicUrl; // "小视频缩略图",
	private String status;// "视频状态",
	private String usringNum;// "现在播放量",
	private String uv;// "视频uv",
	/**
	 * Weight has no type or range check here; it is returned exactly as it was set.
	 */
	private String weight;
	
     /**
      * This is the only field that is not a String. Its getter hands back the same reference that
      * was set, so changes made through that reference show up in this object.
      */
     private VideoInfor video;
	
	

	/**
	 * Returns null when no video was set, so check the result before dereferencing it.
	 */
	public VideoInfor getVideo() {
		return video;
	}

	public void setVideo(VideoInfor video) {
		this.video = video;
	}

	/**
	 * This field is declared after the video accessors but works like the other fields: a plain
	 * String with its own getter and setter.
	 */
	private String willNum;// "预播放量",
	
	
	/**
	 * Kept apart from id. Setting one never changes the other, so code that reads a video
	 * identifier must know which field its data source fills.
	 */
	private String videoId;
	
	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}


	public String getWillNum() {
		return willNum;
	}

	public void setWillNum(String willNum) {
		this.willNum = willNum;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getAdClientLogo() {
		return adClientLogo;
	}

	public void setAdClientLogo(String adClientLogo) {
		this.adClientLogo = adClientLogo;
	}

	public String getAdClientName() {
		return adClientName;
	}

	public void setAdClientName(String adClientName) {
		this.adClientName = adClientName;
	}

	public String getAdSpace() {
		return adSpace;
	}

	public void setAdSpace(String adSpace) {
		this.adSpace = adSpace;
	}

	public String getAdSpaceId() {
		return adSpaceId;
	}

	public void setAdSpaceId(String adSpaceId) {
		this.adSpaceId = adSpaceId;
	}

	public String getAdStatus() {
		return adStatus;
	}

	public void setAdStatus(String adStatus) {
		this.adStatus = adStatus;
	}

	public String getAdvertiseName() {
		return advertiseName;
	}

	public void setAdvertiseName(String advertiseName) {
		this.advertiseName = advertiseName;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditUserId() {
		return auditUserId;
	}

	public void setAuditUserId(String auditUserId) {
		this.auditUserId = auditUserId;
	}

	public String getAwardPrice() {
		return awardPrice;
	}

	public void setAwardPrice(String awardPrice) {
		this.awardPrice = awardPrice;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getFeeMode() {
		return feeMode;
	}

	public void setFeeMode(String feeMode) {
		this.feeMode = feeMode;
	}

	public String getFeePrice() {
		return feePrice;
	}

	public void setFeePrice(String feePrice) {
		this.feePrice = feePrice;
	}

	public String getHistoryNum() {
		return historyNum;
	}

	public void setHistoryNum(String historyNum) {
		this.historyNum = historyNum;
	}

	/**
	 * Returns id only. It never falls back to videoId when id is null.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserId() {
		return modifyUserId;
	}

	public void setModifyUserId(String modifyUserId) {
		this.modifyUserId = modifyUserId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getShortcutPicUrl() {
		return shortcutPicUrl;
	}

	public void setShortcutPicUrl(String shortcutPicUrl) {
		this.shortcutPicUrl = shortcutPicUrl;
	}

	public String getShortcutTinyPicUrl() {
		return shortcutTinyPicUrl;
	}

	public void setShortcutTinyPicUrl(String shortcutTinyPicUrl) {
		this.shortcutTinyPicUrl = shortcutTinyPicUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUsringNum() {
		return usringNum;
	}

	public void setUsringNum(String usringNum) {
		this.usringNum = usringNum;
	}

	public String getUv() {
		return uv;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

}
