package com.cyrovio.flowpay.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.ToastUtils;

/** A friend's request for coins answered: give (state 1) the coins shown, or refuse (state 2); minus and plus change the coins. */
class RequestClickListener implements View.OnClickListener {

	private final SystemRequestActivity activity;

	RequestClickListener(SystemRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.numberInput.getText().toString();
		int count = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
		switch (v.getId()) {
		case R.id.m_head_left:
			activity.finish();
			break;
		case R.id.system_plus:
		case R.id.system_minus:
			activity.numberInput.setText(String.valueOf(Math.max(0, count + (v.getId() == R.id.system_plus ? 1 : -1))));
			break;
		case R.id.system_gift:
			if (count <= 0) {
				ToastUtils.showShort(activity, "请输入赠送的牛币数");
				return;
			}
			activity.sendCount = count;
			activity.new SendRequestTask(activity.getAutoCancelController(), activity.msgId, "1", String.valueOf(count),
					activity.returnInput.getText().toString(), activity.fromUserId, "").execute();
			break;
		case R.id.system_refuse:
			activity.new SendRequestTask(activity.getAutoCancelController(), activity.msgId, "2", "0",
					activity.returnInput.getText().toString(), activity.fromUserId, "").execute();
			break;
		}
	}
}
