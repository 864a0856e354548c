package com.cyrovio.flowpay.redpkg.ui;

import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.bean.ShareInfor;
import com.cyrovio.flowpay.redpkg.bean.UpdateRedResult;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

/** Opens a grabbed red packet's page: what is left of it and who grabbed it. */
class RobRedPkgDetailCallback implements RedPkgCallback {

	private final RobRedPkgActivity activity;

	RobRedPkgDetailCallback(RobRedPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		UpdateRedResult detail = (UpdateRedResult) result;
		ShareInfor share = new ShareInfor();
		share.setSharedUrl(detail.getShareUrl());
		RobRedPkgRobbedActivity.start(activity, activity.account, activity.selectedRedInfo, String.valueOf(detail.getLeftCoin()), share, true);
	}

	@Override
	public void onFailure(FPAPIException e) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		ToastUtils.showShort(activity, e.getMessage());
	}
}
