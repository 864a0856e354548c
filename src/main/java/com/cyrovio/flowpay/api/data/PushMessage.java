package com.cyrovio.flowpay.api.data;

/**
 * @Description推送消息实体类
 */
public class PushMessage {
	
	private String pushTittle;//标题
	
	private String pushSummary;//消息摘要
	
	private String pushContent;//推送内容
	
	private String pushIconURL;//图标连接
	
	private String pushURL;//消息内容网址
	
	public String getPushTittle() {
		return pushTittle;
	}

	public void setPushTittle(String pushTittle) {
		this.pushTittle = pushTittle;
	}

	public String getPushSummary() {
		return pushSummary;
	}

	public void setPushSummary(String pushSummary) {
		this.pushSummary = pushSummary;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getPushIconURL() {
		return pushIconURL;
	}

	public void setPushIconURL(String pushIconURL) {
		this.pushIconURL = pushIconURL;
	}

	public String getPushURL() {
		return pushURL;
	}

	public void setPushURL(String pushURL) {
		this.pushURL = pushURL;
	}

	//0标题，不跳转 1标题，跳转到消息详情 2标题，跳自定义的连接
	private String pushSkipType;

	public String getPushSkipType() {
		return pushSkipType;
	}

	public void setPushSkipType(String pushSkipType) {
		this.pushSkipType = pushSkipType;
	}

}
