/*
 * Response holding the icon URL, message, link and id used to share a red packet, with plain
 * accessors.
 */
package com.cyrovio.flowpay.redpkg.bean;

import com.cn21.android.BaseResponse;

public class ShareFriendCircleRedResult extends BaseResponse {

	private String	shareIconUrl;
	private String	shareMsg;
	private String	shareRedUrl;
	/**
	 * A boxed Long that can be null when it is not set, so callers that unbox it must handle null.
	 */
	private Long 	shareRedId;

	public Long getShareRedId() {
		return shareRedId;
	}

	public void setShareRedId(Long shareRedId) {
		this.shareRedId = shareRedId;
	}

	public String getShareIconUrl() {
		return shareIconUrl;
	}

	public void setShareIconUrl(String shareIconUrl) {
		this.shareIconUrl = shareIconUrl;
	}

	public String getShareMsg() {
		return shareMsg;
	}

	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}

	public String getShareRedUrl() {
		return shareRedUrl;
	}

	public void setShareRedUrl(String shareRedUrl) {
		this.shareRedUrl = shareRedUrl;
	}

}
