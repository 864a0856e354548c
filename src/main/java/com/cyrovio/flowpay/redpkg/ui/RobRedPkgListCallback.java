package com.cyrovio.flowpay.redpkg.ui;

import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.bean.GetFriendRedListResult;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

/** Shows the friends' red packets (with the begging marks kept on the device), or that there are none. */
class RobRedPkgListCallback implements RedPkgCallback {

	private final RobRedPkgActivity activity;

	RobRedPkgListCallback(RobRedPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.stopRefresh();
		activity.friendRedListResult = (GetFriendRedListResult) result;
		if (activity.friendRedListResult.getRedList() == null || activity.friendRedListResult.getRedList().isEmpty()) {
			activity.adapter.clearData();
			activity.showNoDataArea();
			return;
		}
		activity.redInfoList = activity.markOclickStatus(activity.friendRedListResult.getRedList());
		activity.adapter.setData(activity.redInfoList);
		activity.showListArea();
	}

	@Override
	public void onFailure(FPAPIException e) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.stopRefresh();
		if (activity.adapter.getCount() == 0) {
			activity.showErrorView();
		} else {
			ToastUtils.showShort(activity, e.getMessage());
		}
	}
}
