package com.cyrovio.flowpay.activity;

import android.text.TextUtils;
import android.view.View;

/** Leaving the coin count empty sets it back to 0. */
class RequestNumFocusListener implements View.OnFocusChangeListener {

	private final RequestFlowActivity activity;

	RequestNumFocusListener(RequestFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && TextUtils.isEmpty(activity.requestNumInput.getText())) {
			activity.requestNumInput.setText("0");
		}
	}
}
