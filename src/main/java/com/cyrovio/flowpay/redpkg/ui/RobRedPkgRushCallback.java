package com.cyrovio.flowpay.redpkg.ui;

import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.bean.RushRed;
import com.cyrovio.flowpay.redpkg.bean.ShareInfor;
import com.cyrovio.flowpay.redpkg.bean.UpdateRedResult;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

/** A grab done: the packet shows what is left, and the grabbed page opens with the coins the user got. */
class RobRedPkgRushCallback implements RedPkgCallback {

	private final RobRedPkgActivity activity;

	RobRedPkgRushCallback(RobRedPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		UpdateRedResult rushed = (UpdateRedResult) result;
		int coin = 0;
		for (int i = 0; rushed.getList() != null && i < rushed.getList().size(); i++) {
			RushRed rush = rushed.getList().get(i);
			if (activity.account.userName.equals(rush.getUserMobile())) {
				coin = rush.getCoin();
			}
		}
		activity.selectedRedInfo.setIsRush(1);
		activity.selectedRedInfo.setLeftCoin(rushed.getLeftCoin());
		activity.adapter.notifyDataSetChanged();
		activity.needRefresh = true;
		ShareInfor share = new ShareInfor();
		share.setSharedUrl(rushed.getShareUrl());
		RobRedPkgRobbedActivity.start(activity, activity.account, activity.selectedRedInfo, String.valueOf(coin), share, false);
	}

	@Override
	public void onFailure(FPAPIException e) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		ToastUtils.showShort(activity, e.getMessage());
		activity.loadList(0);
	}
}
