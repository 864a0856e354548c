/*
 * Response holding one app's detail, such as download URL, package name, checksum and size, as
 * public fields.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.io.Serializable;

public class AppDetailOherBaseResponse extends BaseResponse implements Serializable{

	public int isExcState;
	public String id;
	public String version;
	public String ruleType;
	public String icon;
	public String apkUrl;
	public String packageName;
	public String appStatus;
	public String desc;
	public String md5;
	
	public String apkSize;
	public String name;
	/**
	 * Boxed Double, so it stays null when unset, unlike the String apkSize.
	 */
	public Double apkByteSize; // apk字节大小
	public String executeCount; 
	public String phoneVersion;
}
