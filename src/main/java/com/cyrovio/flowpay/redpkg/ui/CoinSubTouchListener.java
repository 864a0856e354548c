package com.cyrovio.flowpay.redpkg.ui;

/** A tap on the coin minus button, handled as the screen's click on it. */
class CoinSubTouchListener extends CoinAddTouchListener {

	CoinSubTouchListener(RedPkgSendGeneralActionActivity activity) {
		super(activity);
	}
}
