package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class InviteContent extends BaseResponse {
	/**  
	 * 分享内容
	 */
	private String content;
	/**  
	 * 任务状态 1已完成，0待完成
	 */
	private int taskState;
	/**  
	 * 云币(任务完成后返回,以协议任务清单中配置为准)，可能是双方都可以得到的奖励，可能只是一方的奖励，也可能双方都有奖励，具体查看后台
	 */
	private int coin;
	/**  
	 * 经验值(任务完成后返回,以协议任务清单中配置为准)，可能是双方都可以得到的奖励，可能只是一方的奖励，也可能双方都有奖励，具体查看后台
	 */
	private int exp;
	/**  
	 * 受邀用户规则（任务说明）
	 */
	private String inviteeRule;
	/**  
	 * 邀请码
	 */
	private String inviteCode;
	/**  
	 * 下载地址
	 */
	private String downUrl;
	/**  
	 * 分享链接 
	 */
	private String webContent;
	/**  
	 * 分享标题
	 */
	private String webTitle;
	/**
	 * @param content the content to set
	 */
	public void setInviteContent(String content) {
		this.content = content;
	}
	/**
	 * @return the content
	 */
	public String getInviteContent() {
		return content;
	}
	/**
	 * @return the webTitle
	 */
	public String getWebTitle() {
		return webTitle;
	}
	/**
	 * @param webTitle the webTitle to set
	 */
	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}
	/**
	 * @param inviteCode the inviteCode to set
	 */
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	/**
	 * @return the inviteCode
	 */
	public String getInviteCode() {
		return inviteCode;
	}
	/**
	 * @return the downUrl
	 */
	public String getDownUrl() {
		return downUrl;
	}
	/**
	 * @param downUrl the downUrl to set
	 */
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	/**
	 * @return the webContent
	 */
	public String getWebContent() {
		return webContent;
	}
	/**
	 * @param webContent the webContent to set
	 */
	public void setWebContent(String webContent) {
		this.webContent = webContent;
	}
	/**
	 * @return the taskState
	 */
	public int getTaskState() {
		return taskState;
	}
	/**
	 * @param taskState the taskState to set
	 */
	public void setTaskState(int taskState) {
		this.taskState = taskState;
	}
	/**
	 * @return the coin
	 */
	public int getCoin() {
		return coin;
	}
	/**
	 * @param coin the coin to set
	 */
	public void setCoin(int coin) {
		this.coin = coin;
	}
	/**
	 * @return the exp
	 */
	public int getExp() {
		return exp;
	}
	/**
	 * @param exp the exp to set
	 */
	public void setExp(int exp) {
		this.exp = exp;
	}
	/**
	 * @return the inviteeRule
	 */
	public String getInviteeRule() {
		return inviteeRule;
	}
	/**
	 * @param inviteeRule the inviteeRule to set
	 */
	public void setInviteeRule(String inviteeRule) {
		this.inviteeRule = inviteeRule;
	}
	
}
