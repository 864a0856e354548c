package com.cyrovio.flowpay.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Keeps the coin count typed. */
class RequestNumWatcher implements TextWatcher {

	private final RequestFlowActivity activity;

	RequestNumWatcher(RequestFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.countText = s.toString();
		activity.counter = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
	}
}
