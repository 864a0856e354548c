package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.view.View;

import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The group gift screen's buttons: back, choose all, on to the confirm dialog (for a puzzle task, the chosen friends go back to
 * it), and the dialog's cancel and confirm: each chosen friend is given the coins, and the friends who are no FlowPay users are
 * told by text message.
 */
class PresentClickListener implements View.OnClickListener {

	private final AmassPresentActivity activity;

	PresentClickListener(AmassPresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_head_left:
			activity.finish();
			break;
		case R.id.m_head_right:
			activity.updateSelection();
			break;
		case R.id.amass_present_pro:
			if ("puzzle".equals(activity.actionType)) {
				activity.setResult(AmassPresentActivity.RESULT_OK, new Intent().putStringArrayListExtra("mobiles", chosen()));
				activity.finish();
			} else {
				activity.showPresentDialog();
			}
			break;
		case R.id.amass_dialog_cancel_btn:
			activity.dialog.dismiss();
			break;
		case R.id.amass_dialog_confirm_btn:
			activity.dialog.dismiss();
			present(chosen());
			break;
		}
	}

	private ArrayList<String> chosen() {
		ArrayList<String> mobiles = new ArrayList<String>();
		for (AmassPresentActivity.SelectedFriend friend : activity.selectedMap.values()) {
			if (friend.state == 1) {
				mobiles.add(friend.mobile);
			}
		}
		return mobiles;
	}

	private void present(final List<String> mobiles) {
		activity.selectionLocked = true;
		new BaseAsyncTask<Void, Void, List<String>>(activity.getAutoCancelController()) {
			private String error;

			@Override
			protected List<String> doInBackground(Void... params) {
				List<String> done = new ArrayList<String>();
				for (String mobile : mobiles) {
					try {
						new ApiClient().grantCoin(mobile, String.valueOf(activity.itemNiub), activity.wishesWords, "");
						done.add(mobile);
					} catch (IOException e) {
						error = e.getMessage();
					}
				}
				return done;
			}

			@Override
			protected void onPostExecute(List<String> done) {
				List<String> toText = new ArrayList<String>(activity.pendingMobiles);
				toText.retainAll(done);
				if (!toText.isEmpty()) {
					activity.sendMessages(toText);
				}
				activity.resultListener.onResult(done, error);
			}
		}.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
}
