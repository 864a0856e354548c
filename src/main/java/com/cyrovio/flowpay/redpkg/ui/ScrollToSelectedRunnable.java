package com.cyrovio.flowpay.redpkg.ui;

/** Scrolls the contact list to the first friend chosen. */
class ScrollToSelectedRunnable implements Runnable {

	private final RedPkgPleaseContactActivity activity;

	ScrollToSelectedRunnable(RedPkgPleaseContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setSelection(activity.firstSelectedPos);
	}
}
