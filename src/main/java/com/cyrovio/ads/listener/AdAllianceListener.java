package com.cyrovio.ads.listener;

/**
 * 广告控制器向广告组件回报的事件
 */
public interface AdAllianceListener {

	/** 广告请求结果，1或10001为成功 */
	void onAdReceive(int code, String msg);

	void onAdClick();

	void onAdDisplay();

	void onAdClose();

	/** 广告事件交给接入方处理时的点击：点击类型与目标地址 */
	void onAdClickWithCode(int code, String data);
}
