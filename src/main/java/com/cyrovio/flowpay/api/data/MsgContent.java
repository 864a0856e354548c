package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * Used for showing red Point
 * 
 */
public class MsgContent implements Serializable {
	private static final long serialVersionUID = -1720633270333230609L;
	public String msgContent;
	public String coin;
	public String exp;
	public String icon;
	public String id;
	public String msgId;
	public String taskId;
	public String taskName;
	public String taskTypeGroup;
	public String msgType;
	public String relateId;
	public String linkUrl;
	public String serialNo;
	public String extra;
	public String extendContent;
	public String businessType;
	public String name;
	public String status;
	public String msg;
	public String sendTime;
	public String userId;
	public String fromUserId;
	public String fromMobile;
	public String toMobile;
	/** 进如主页右键显示 ：temp ， cmsg 个人中心红点，大礼包显示 ：remind，offmsg*/
	public String display;
	/** 大礼包类型  ：新手专区(newbie)，大礼包(bgpack)，新手礼(gift) */
	public String dispatch;
	/** 首页title */
	public String content;
	/** 展示在首页的title */
	public String title;
	public String ttl;

}
