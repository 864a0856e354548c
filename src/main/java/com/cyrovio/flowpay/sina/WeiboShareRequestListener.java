package com.cyrovio.flowpay.sina;

import com.cyrovio.flowpay.utils.ToastUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/** The Weibo post's answer: shared (the screen closes), or the failure told. */
class WeiboShareRequestListener implements RequestListener {

	private final WeiboShareActivity activity;

	WeiboShareRequestListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		ToastUtils.showShort(activity, "分享成功");
		activity.finish();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		ToastUtils.showShort(activity, "分享失败：" + e.getMessage());
	}
}
