package com.cyrovio.flowpay.activity;

import android.view.View;
import android.widget.AdapterView;

/** A phrase picked becomes the gift's note. */
class GiftPhraseItemClickListener implements AdapterView.OnItemClickListener {

	private final AmassActivity activity;

	GiftPhraseItemClickListener(AmassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.toFriendInput.setText(String.valueOf(parent.getItemAtPosition(position)));
		activity.toFriendInput.setSelection(activity.toFriendInput.length());
		activity.giftPopup.dismiss();
	}
}
