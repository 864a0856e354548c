package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.ToastUtils;

/**
 * The coin gift screen's buttons: back, the gift rules, the amounts (the last asks for one), the phrases, and on to choosing the
 * friends, with the amount, the note, the coins and this month's gift limit.
 */
class GiftClickListener implements View.OnClickListener {

	private final AmassActivity activity;

	GiftClickListener(AmassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			activity.finish();
			break;
		case R.id.m_head_right_txt:
		case R.id.gift_text_2:
			activity.startActivity(new Intent(activity, GiftRuleActivity.class).putExtra("type", 0));
			break;
		case R.id.amass_img_one:
			choose(1);
			break;
		case R.id.amass_img_five:
			choose(5);
			break;
		case R.id.amass_img_ten:
			choose(10);
			break;
		case R.id.amass_img_twenty:
			choose(20);
			break;
		case R.id.amass_img_hundred:
			choose(100);
			break;
		case R.id.amass_img_what:
			activity.showCustomDialog();
			break;
		case R.id.amass_m_phrases_choose:
			activity.togglePhrasesPopup();
			break;
		case R.id.amass_m_request:
			if (activity.amount <= 0) {
				ToastUtils.showShort(activity, "请选择赠送的额度");
				return;
			}
			Intent intent = new Intent(activity, AmassPresentActivity.class);
			intent.putExtra("itemNiub", activity.amount);
			intent.putExtra("totalNiub", activity.userInfo != null ? activity.userInfo.getCoin() : 0);
			intent.putExtra("wishesWords", activity.toFriendInput.getText().toString());
			if (activity.levelInfo != null) {
				intent.putExtra("levelGrantCoin", activity.levelInfo.getLevelGrantCoin());
				intent.putExtra("grantCoin", activity.levelInfo.getGrantCoin());
			}
			activity.startActivity(intent);
			break;
		}
	}

	private void choose(int amount) {
		activity.amount = amount;
		activity.updateAmountHint();
	}
}
