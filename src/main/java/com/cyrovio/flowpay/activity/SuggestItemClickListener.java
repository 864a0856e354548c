package com.cyrovio.flowpay.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyrovio.flowpay.utils.AppCommonUtils;

/** A suggested contact picked: its number is the friend's, the cursor goes to the end. */
class SuggestItemClickListener implements AdapterView.OnItemClickListener {

	private final RequestFlowActivity activity;

	SuggestItemClickListener(RequestFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mobileInput.setSelection(activity.mobileInput.length());
		activity.selectedPhone = activity.extractNumber(activity.mobileInput.getText().toString());
		AppCommonUtils.hideKeyboard(activity);
	}
}
