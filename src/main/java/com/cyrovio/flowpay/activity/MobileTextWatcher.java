package com.cyrovio.flowpay.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the number typed or picked for the friend. */
class MobileTextWatcher implements TextWatcher {

	private final RequestFlowActivity activity;

	MobileTextWatcher(RequestFlowActivity activity) {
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
		activity.selectedPhone = activity.extractNumber(s.toString().trim());
	}
}
