/*
 * Response carrying three strings: the statement texts shown for granted traffic and for invite
 * codes, and a version-update URL.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/**
 * 用来获取版本更新的url
 */
public class ConfigStatementInfo extends BaseResponse {

    private String grantStatement; // 赠送流量声明
	private String inviteStatement; // 邀请码声明
	private String url; // 版本更新Url

	public String getGrantStatement() {
		return grantStatement;
	}

	public void setGrantStatement(String grantStatement) {
		this.grantStatement = grantStatement;
	}

	public String getInviteStatement() {
		return inviteStatement;
	}

	public void setInviteStatement(String inviteStatement) {
		this.inviteStatement = inviteStatement;
	}

	/**
	 * Returns null until setUrl is called; nothing here checks that the value is a well-formed
	 * URL.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
