package com.cyrovio.flowpay.redpkg.ui;

import android.view.View;

import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.bean.GetShareAddressBookResult;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

/** Lists the shared address books the user is in, or shows that there are none. */
class ShareBookCallback implements RedPkgCallback {

	private final RedPkgSendGenYunActivity activity;

	ShareBookCallback(RedPkgSendGenYunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.dismissLoading();
		activity.shares = ((GetShareAddressBookResult) result).getList();
		boolean empty = activity.shares == null || activity.shares.isEmpty();
		activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.shareListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		if (!empty && activity.shareListView.getFooterViewsCount() == 0) {
			activity.shareListView.addFooterView(activity.footView);
		}
		activity.shareAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(FPAPIException e) {
		activity.dismissLoading();
		ToastUtils.showShort(activity, e.getMessage());
	}
}
