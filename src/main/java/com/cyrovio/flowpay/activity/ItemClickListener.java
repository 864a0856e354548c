package com.cyrovio.flowpay.activity;

import android.view.View;
import android.widget.CheckBox;

/** A friend's row tapped switches its mark, unless the marks are locked. */
class ItemClickListener implements View.OnClickListener {

	private final CheckBox checkBox;

	ItemClickListener(AmassPresentActivity.FriendListAdapter adapter, CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if (checkBox.isEnabled()) {
			checkBox.setChecked(!checkBox.isChecked());
		}
	}
}
