package com.cyrovio.flowpay.redpkg.ui;

import android.content.DialogInterface;

/** Dismissing the loading dialog stops loading the shared address books. */
class LoadingDismissListener implements DialogInterface.OnDismissListener {

	private final RedPkgSendGenYunActivity activity;

	LoadingDismissListener(RedPkgSendGenYunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.loadTask != null) {
			activity.loadTask.cancel();
		}
	}
}
