package com.cyrovio.ads.listener;

/**
 * 广告组件事件监听，接入方按需覆盖
 */
public abstract class AdViewListener {

	public void onReceiveAd(String advertisementName) {
	}

	public void onReceiveFailed(int errorCode) {
	}

	public void onDisplayAd() {
	}

	public void onClickAd() {
	}

	/** @param targetType 1 打开链接，2 下载，3 电话，4 邮件，5 短信 */
	public void onClickAd(int targetType, String link) {
	}

	public void onCloseAd() {
	}
}
