package com.cyrovio.flowpay.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** Shows what the user has and what is left after giving the coins typed. */
class InsertTextWatcher implements TextWatcher {

	private final SystemRequestActivity activity;

	InsertTextWatcher(SystemRequestActivity activity) {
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
		activity.sendCount = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
		if (activity.userInfo == null) {
			return;
		}
		int coin = activity.userInfo.getCoin();
		if (activity.sendCount <= coin) {
			activity.remainView.setText("您现有：" + coin + "牛 / 赠送后剩余：" + (coin - activity.sendCount) + "牛");
		} else {
			activity.remainView.setText("您现有：" + coin + "牛 / 不足已完成本次赠送！");
		}
	}
}
