package com.cyrovio.flowpay.redpkg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Takes the coins typed for each friend, at most what the balance allows, and shows the total and what is left. */
class AmountWatcher implements TextWatcher {

	private final RedPkgSendGeneralActionActivity activity;

	AmountWatcher(RedPkgSendGeneralActionActivity activity) {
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
		int count = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
		int most = activity.perCoin > 0 ? activity.coinBalance / activity.perCoin : 0;
		if (count > most) {
			activity.countEdit.setText(String.valueOf(most));
			activity.countEdit.setSelection(String.valueOf(most).length());
			return;
		}
		activity.sendCount = count;
		activity.sentCoinText.setText(activity.sendCount * activity.perCoin + "牛");
		activity.refreshCoinLeft();
	}
}
