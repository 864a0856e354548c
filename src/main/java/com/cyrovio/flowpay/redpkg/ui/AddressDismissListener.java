package com.cyrovio.flowpay.redpkg.ui;

import android.content.DialogInterface;

/** Dismissing the loading dialog stops loading the address book entry. */
class AddressDismissListener implements DialogInterface.OnDismissListener {

	private final RedPkgSendGeneralActivity activity;

	AddressDismissListener(RedPkgSendGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.addressTask != null) {
			activity.addressTask.cancel();
		}
	}
}
