package com.cyrovio.flowpay.activity;

import android.view.View;
import android.widget.AdapterView;

/** A phrase picked becomes the note to the friend. */
class PhraseItemClickListener implements AdapterView.OnItemClickListener {

	private final RequestFlowActivity activity;

	PhraseItemClickListener(RequestFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.toFriendInput.setText(String.valueOf(parent.getItemAtPosition(position)));
		activity.toFriendInput.setSelection(activity.toFriendInput.length());
		activity.phrasePopup.dismiss();
	}
}
