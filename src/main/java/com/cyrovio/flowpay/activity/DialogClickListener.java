package com.cyrovio.flowpay.activity;

import android.view.View;

import com.cyrovio.flowpay.R;

/** The custom amount dialog: minus, plus, cancel, and confirm (the amount typed becomes the gift's). */
class DialogClickListener implements View.OnClickListener {

	private final AmassActivity activity;

	DialogClickListener(AmassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.customAmountInput.getText().toString();
		switch (v.getId()) {
		case R.id.ib_sub:
			activity.customAmountInput.setText(String.valueOf(activity.adjustAmount(text, 1)));
			break;
		case R.id.ib_plus:
			activity.customAmountInput.setText(String.valueOf(activity.adjustAmount(text, 2)));
			break;
		case R.id.dialog_cancel:
			activity.customDialog.dismiss();
			break;
		case R.id.dialog_confirm:
			activity.amount = text.length() == 0 ? 0 : Integer.parseInt(text);
			activity.customDialog.dismiss();
			activity.updateAmountHint();
			break;
		}
	}
}
