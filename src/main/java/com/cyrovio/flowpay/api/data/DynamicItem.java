package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/** 公众号的一条消息，readFlag 为 "0" 时已读 */
public class DynamicItem implements Serializable {

	public String id;
	public String name;
	public String title;
	public String content;
	public String icon;
	public String time;
	public String url;
	public String readFlag;
}
