package com.cyrovio.flowpay.data;

import com.cyrovio.flowpay.view.widget.SlideView;

import java.io.Serializable;

public class MessageItem implements Serializable {

	public String id;
	public String name;
	public String mobile;
	public String icon;
	public String time;
	public String content;
	public String noReadCount;
	public String lastClientTime;
	public String undoMsgCount;
	public String extend;
	public String taskName;
	public SlideView slideView;
}
