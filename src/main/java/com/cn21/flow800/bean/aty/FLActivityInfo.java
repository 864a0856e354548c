package com.cn21.flow800.bean.aty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FLActivityInfo implements Serializable {

	public FLActivityInfo() {
		super();

	}

	public static final int ITEM_TYPE_NORMAL = 1;
	public static final int ITEM_TYPE_COLLECTION_JACKAROO = 2;
	public static final int ITEM_TYPE_COLLECTION_NORMAL = 3;
	public static final int ITEM_TYPE_SALE = 4;

	/**
	 * activity_id : 1 product_name : 活动名称 activity_title : 活动概述　 logo_url : 图标 begin_time
	 * : 申请时间 end_time : 截止时间 participants :已申请人数 href :跳转路径 release_time:发布时间
	 * source_type:来源类型 source_desc: 来源描述 tags : 标签
	 */
	private static final long serialVersionUID = 5078177798020433923L;
	@Expose(deserialize = false)
	private int id;
	@SerializedName("activity_id")
	private String activity_id;
	private String product_name;
	private String activity_title;
	private String logo_url;

	private String begin_time, end_time;
	private String participants;

	private String href;
	private String release_time;// 发布时间
	private String source_type;// 来源类型
	private String source_desc;// 来源描述
	private String tags;// 标签
	private String is_offline;
	private String brand_id;//品牌ID
	private String brand_name;//品牌名称
	private String sp_tag;
	private String activity_fee;

	private int top_level_type;

	private List<FLActivityInfoInnerItem> item; //合计类型里面的列表
	private int item_type; //合计类型里面条目的类型, 见 ITEM_TYPE_*

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getActivity_title() {
		return activity_title;
	}

	public void setActivity_title(String activity_title) {
		this.activity_title = activity_title;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getParticipants() {
		return participants;
	}

	public void setParticipants(String participants) {
		this.participants = participants;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	public String getSource_desc() {
		return source_desc;
	}

	public void setSource_desc(String source_desc) {
		this.source_desc = source_desc;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getIs_offline() {
		return is_offline;
	}

	public void setIs_offline(String is_offline) {
		this.is_offline = is_offline;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getSp_tag() {
		return sp_tag;
	}

	public void setSp_tag(String sp_tag) {
		this.sp_tag = sp_tag;
	}

	public String getActivity_fee() {
		return activity_fee;
	}

	public void setActivity_fee(String activity_fee) {
		this.activity_fee = activity_fee;
	}

	public int getTop_level_type() {
		return top_level_type;
	}

	public void setTop_level_type(int top_level_type) {
		this.top_level_type = top_level_type;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<FLActivityInfoInnerItem> getItem() {
		return item;
	}

	public void setItem(List<FLActivityInfoInnerItem> item) {
		this.item = item;
	}

	public int getItem_type() {
		return item_type;
	}

	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}

	public String logInfo() {
		return "FLActivityInfo [activity_id=" + activity_id + ", product_name="
				+ product_name + ", activity_title=" + activity_title + ", begin_time="
				+ begin_time + ", end_time=" + end_time + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((activity_id == null) ? 0 : activity_id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FLActivityInfo other = (FLActivityInfo) obj;
		if (activity_id == null) {
			if (other.activity_id != null)
				return false;
		} else if (!activity_id.equals(other.activity_id))
			return false;
		return true;
	}

}
