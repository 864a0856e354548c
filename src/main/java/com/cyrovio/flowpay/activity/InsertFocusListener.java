package com.cyrovio.flowpay.activity;

import android.text.TextUtils;
import android.view.View;

/** Leaving the coins to give empty sets them back to 0. */
class InsertFocusListener implements View.OnFocusChangeListener {

	private final SystemRequestActivity activity;

	InsertFocusListener(SystemRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && TextUtils.isEmpty(activity.numberInput.getText())) {
			activity.numberInput.setText("0");
		}
	}
}
