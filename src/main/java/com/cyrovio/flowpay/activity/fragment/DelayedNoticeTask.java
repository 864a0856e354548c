package com.cyrovio.flowpay.activity.fragment;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.WifiHelper;

/**
 * 进入运营商列表片刻后，WLAN仍未打开时提示打开
 */
class DelayedNoticeTask implements Runnable {
	private final WifiChooseOperatorFragment fragment;

	DelayedNoticeTask(WifiChooseOperatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (WifiChooseOperatorFragment.sSkipNoticeOnce) {
			WifiChooseOperatorFragment.sSkipNoticeOnce = false;
			return;
		}
		if (fragment.isResumed() && !WifiHelper.getInstance(fragment.context).isWifiEnabled()) {
			fragment.dialog = fragment.createNoticeDialog(fragment.context, fragment.getString(R.string.wifi_enable_hint), "提示", null,
					"确定", null);
			fragment.dialog.show();
		}
	}
}
