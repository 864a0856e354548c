package com.cyrovio.flowpay.activity.fragment;

import android.view.View;

/**
 * 标题栏返回交给页面自己处理
 */
class WifiBaseBackClickListener implements View.OnClickListener {
	private final WifiBaseFragment fragment;

	WifiBaseBackClickListener(WifiBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onClick(v);
	}
}
