package com.cyrovio.flowpay.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts the words of the note to the friend. */
class FriendTextWatcher implements TextWatcher {

	private final RequestFlowActivity activity;

	FriendTextWatcher(RequestFlowActivity activity) {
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
		activity.wordCount.setText(s.length() + "/30");
	}
}
