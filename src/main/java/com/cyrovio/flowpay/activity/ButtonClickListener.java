package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

/**
 * The buttons of the ask-for / give coins screen: back, the group gift, the guide, the contact picker, minus and plus, the phrases,
 * and the request itself, checked first (a number, not one's own, some coins, enough coins to give).
 */
class ButtonClickListener implements View.OnClickListener {

	private final RequestFlowActivity activity;

	ButtonClickListener(RequestFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			activity.finish();
			break;
		case R.id.m_head_right:
			activity.startActivity(new Intent(activity, AmassActivity.class));
			break;
		case R.id.guild:
			activity.hideGuide();
			break;
		case R.id.contects:
			activity.startActivityForResult(PhoneContactActivity.createIntent(activity, "getContact"), 1);
			break;
		case R.id.minus:
		case R.id.plus:
			String count = activity.requestNumInput.getText().toString();
			int value = (TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count)) + (v.getId() == R.id.plus ? 1 : -1);
			activity.requestNumInput.setText(String.valueOf(Math.max(value, 0)));
			break;
		case R.id.phrases_choose:
			activity.showPhrasePopup();
			break;
		case R.id.request:
			request();
			break;
		}
	}

	private void request() {
		String phone = activity.extractNumber(activity.mobileInput.getText().toString().trim());
		String coins = activity.requestNumInput.getText().toString().trim();
		String note = activity.toFriendInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort(activity, "请输入好友的手机号码");
		} else if (!AppCommonUtils.isMobileNumber(phone)) {
			ToastUtils.showShort(activity, "请输入正确的手机号码");
		} else if (AppApplication.account != null && phone.equals(AppApplication.account.userName)) {
			ToastUtils.showShort(activity, activity.requestType == 0 ? "不能向自己索要流量币" : "不能给自己赠送流量币");
		} else if (TextUtils.isEmpty(coins) || Integer.parseInt(coins) <= 0) {
			ToastUtils.showShort(activity, "请输入流量币数量");
		} else if (AppCommonUtils.checkLogin(activity, null)) {
			if (activity.requestType == 0) {
				activity.requestTask = activity.new RequestCoinTask(activity.getAutoCancelController(), phone, coins, note);
				activity.requestTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			} else {
				activity.checkTask = activity.new QueryFlpUserTask(activity.getAutoCancelController(), phone, coins, note);
				activity.checkTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
			}
		}
	}
}
