package com.cyrovio.flowpay.data;

import java.io.Serializable;

public class DynamicInfo implements Serializable {

	public String id;
	public String name;
	public String title;
	public String content;
	public String icon;
	public String time;
	public String url;
	public String readFlag;
}
