package com.cyrovio.ads.listener;

/**
 * 广告展示控件（横幅图层、弹出框、图片、网页、轮播）向广告控制器回报的事件
 */
public interface AdEventListener {

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onAdDetach();

	void onMaterialLoaded();

	void onMaterialFail(int errorCode, String errorMsg);

	void resetClickState();

	void onPageChanged(boolean user, int prev, int current);
}
