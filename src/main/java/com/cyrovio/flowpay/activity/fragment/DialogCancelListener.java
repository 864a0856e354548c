package com.cyrovio.flowpay.activity.fragment;

import android.app.Dialog;

import com.cyrovio.flowpay.dialog.DialogUtils;

/**
 * 提示框：关闭，确定时通知callback
 */
class DialogCancelListener implements DialogUtils.DialogListener {
	private final WifiBaseFragment.OnFinishListener callback;

	DialogCancelListener(WifiChooseOperatorFragment fragment, WifiBaseFragment.OnFinishListener callback) {
		this.callback = callback;
	}

	@Override
	public void onOkClick(Dialog dialog) {
		dialog.dismiss();
		if (callback != null) {
			callback.onFinish();
		}
	}

	@Override
	public void onCancelClick(Dialog dialog) {
		dialog.dismiss();
	}
}
