package com.cyrovio.flowpay.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.cyrovio.flowpay.activity.WiFiHotRadarListActivity;

/**
 * 标题栏右侧：打开附近热点
 */
class WifiBaseMapClickListener implements View.OnClickListener {
	private final WifiBaseFragment fragment;

	WifiBaseMapClickListener(WifiBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.context, WiFiHotRadarListActivity.class));
	}
}
