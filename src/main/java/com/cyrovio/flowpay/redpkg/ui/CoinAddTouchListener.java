package com.cyrovio.flowpay.redpkg.ui;

import android.view.MotionEvent;
import android.view.View;

/** A tap on a coin plus (or minus) button, handled as the screen's click on it. */
class CoinAddTouchListener implements View.OnTouchListener {

	private final RedPkgSendGeneralActionActivity activity;

	CoinAddTouchListener(RedPkgSendGeneralActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.onClick(v);
		}
		return true;
	}
}
