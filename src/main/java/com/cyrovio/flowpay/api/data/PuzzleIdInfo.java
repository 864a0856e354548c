/*
 * Response that carries a puzzle id plus a title, message and link for sharing. Each accessor
 * stores or returns its field unchanged.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

/***
 * 
 * 获取拼图ID返回的结果类
 * 
 *
 */
public class PuzzleIdInfo extends BaseResponse {
	
	/**
	 * Stored as an int, so an id that was never set reads as 0 rather than null.
	 */
	private  int puzzleId;//拼图ID
	private  String shareTitle;//指定生成二维码的分享标题
	private  String shareMsg;// 指定分享的描述
	private  String shareUrl;// 指定分享的地址
	
	public int getPuzzleId() {
		return puzzleId;
	}
	public void setPuzzleId(int puzzleId) {
		this.puzzleId = puzzleId;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareMsg() {
		return shareMsg;
	}
	public void setShareMsg(String shareMsg) {
		this.shareMsg = shareMsg;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
}
