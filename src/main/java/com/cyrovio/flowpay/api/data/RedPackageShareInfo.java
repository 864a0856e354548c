/*
 * Response describing a shared red packet: a long id plus icon URL, message and link strings. Each
 * value is stored and returned unchanged.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 分享红包返回信息
 */
public class RedPackageShareInfo extends BaseResponse {
	/**
	 * Stored as a long, so the id is not limited to int range, and an id that was never set reads
	 * as 0.
	 */
	private long shareRedId;
	private String shareIconUrl;
	private String shareMsg;
	private String shareRedUrl;
	
	public void setShareRedId(long shareRedId) {
		this.shareRedId = shareRedId;
	}
	public long getShareRedId() {
		return shareRedId;
	}
	public void setShareIconUrl(String shareIconUrl) {
		this.shareIconUrl = shareIconUrl;
	}
	public String getShareIconUrl() {
		return shareIconUrl;
	}
	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}
	public String getShareMsg() {
		return shareMsg;
	}
	public void setShareRedUrl(String shareRedUrl) {
		this.shareRedUrl = shareRedUrl;
	}
	public String getShareRedUrl() {
		return shareRedUrl;
	}
}
