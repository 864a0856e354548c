package com.cyrovio.flowpay.activity.fragment;

import android.app.Dialog;
import android.view.View;

import com.cyrovio.flowpay.dialog.DialogFactory;

/**
 * 提示框：关闭，确定时通知callback
 */
class DialogCancelListener implements DialogFactory.DialogActionListener {
	private final WifiBaseFragment.OnFinishListener callback;

	DialogCancelListener(WifiChooseOperatorFragment fragment, WifiBaseFragment.OnFinishListener callback) {
		this.callback = callback;
	}

	@Override
	public void positiveClicked(View view, Dialog dialog) {
		dialog.dismiss();
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public void negativeClicked(View view, Dialog dialog) {
		dialog.dismiss();
	}
}
