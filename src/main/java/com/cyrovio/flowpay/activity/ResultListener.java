package com.cyrovio.flowpay.activity;

import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.listener.OnResultListener;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.List;

/** The group gift done: the friends given to are marked, the coins left and given are shown, the account is synced. */
class ResultListener implements OnResultListener {

	private final AmassPresentActivity activity;

	ResultListener(AmassPresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<String> done, String error) {
		activity.selectionLocked = false;
		for (String mobile : done) {
			activity.selectedMap.get(mobile).state = 2;
		}
		activity.totalNiub -= activity.itemNiub * done.size();
		activity.presentCost = 0;
		activity.refreshOverage();
		activity.presentedNiubText.setText("已赠送" + done.size() + "位好友，共" + activity.itemNiub * done.size() + "牛");
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		ToastUtils.showShort(activity, error == null ? "赠送成功" : error);
		new AccountApi().syncAccount(activity);
	}
}
