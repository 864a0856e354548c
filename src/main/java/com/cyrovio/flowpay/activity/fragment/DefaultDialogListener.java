package com.cyrovio.flowpay.activity.fragment;

import android.app.Dialog;
import android.view.View;
import android.content.Intent;
import android.provider.Settings;

import com.cyrovio.flowpay.dialog.DialogFactory;

/**
 * 没有网络时下线：去打开网络，回到页面后再下线
 */
class DefaultDialogListener implements DialogFactory.DialogActionListener {
	private final WifiConnectedFragment fragment;

	DefaultDialogListener(WifiConnectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void positiveClicked(View view, Dialog dialog) {
		dialog.dismiss();
		WifiConnectedFragment.pendingLogoff = true;
		fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	@Override
	public void negativeClicked(View view, Dialog dialog) {
		dialog.dismiss();
	}
}
