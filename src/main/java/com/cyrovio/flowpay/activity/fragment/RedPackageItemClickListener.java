package com.cyrovio.flowpay.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.cyrovio.flowpay.activity.RobRedPackageActivity;
import com.cyrovio.flowpay.api.data.FriendRedPackageInfo;
import com.cyrovio.flowpay.utils.ToastUtils;

/** A friend's red packet tapped: one not grabbed yet opens the grab screen. */
class RedPackageItemClickListener implements View.OnClickListener {

	private final FriendRedPackageInfo redPackage;

	RedPackageItemClickListener(RedPackageFragment1.RedPackageAdapter adapter, FriendRedPackageInfo redPackage) {
		this.redPackage = redPackage;
	}

	@Override
	public void onClick(View v) {
		if (redPackage.getIsRush() != 0) {
			ToastUtils.showShort(v.getContext(), "你已经抢过这个红包了");
			return;
		}
		v.getContext().startActivity(new Intent(v.getContext(), RobRedPackageActivity.class).putExtra("fuserId", redPackage.getFriendUserId())
				.putExtra("fuserIcon", redPackage.getFriendIcon()).putExtra("friendMobile", redPackage.getFriendMobile())
				.putExtra("displayName", redPackage.getFriendName()));
	}
}
