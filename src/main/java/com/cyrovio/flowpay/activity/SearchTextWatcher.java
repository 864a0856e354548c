package com.cyrovio.flowpay.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Lists the contacts whose number, name or pinyin matches what is typed. */
class SearchTextWatcher implements TextWatcher {

	private final PhoneContactActivity activity;

	SearchTextWatcher(PhoneContactActivity activity) {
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
		activity.adapter.setFriends(activity.filterFriends(s.toString().trim()));
	}
}
