package com.cyrovio.flowpay.redpkg.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cyrovio.flowpay.redpkg.bean.RedInfo;
import com.cyrovio.flowpay.utils.ToastUtils;

/**
 * A friend's red packet tapped: one grabbed already opens its detail, one with coins left is grabbed, an empty one is marked as
 * begged for more (kept on the device).
 */
class RobRedPkgItemClickListener implements AdapterView.OnItemClickListener {

	private final RobRedPkgActivity activity;

	RobRedPkgItemClickListener(RobRedPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= activity.adapter.getCount()) {
			return;
		}
		RedInfo redInfo = activity.adapter.getRedInfo(position);
		activity.selectedRedInfo = redInfo;
		if (redInfo.getIsRush() == 1) {
			activity.loadRedInfoDetail(redInfo.getFriendUserId());
		} else if (redInfo.getLeftCoin() > 0) {
			activity.rushRedInfo(redInfo);
		} else if (!"1".equals(redInfo.getIsOclick())) {
			redInfo.setIsOclick("1");
			activity.initAnimations();
			activity.adapter.notifyDataSetChanged();
			ToastUtils.showShort(activity, "已求好友加码");
		}
	}
}
