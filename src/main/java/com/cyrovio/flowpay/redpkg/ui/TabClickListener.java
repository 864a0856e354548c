package com.cyrovio.flowpay.redpkg.ui;

import android.view.View;

import com.cyrovio.flowpay.R;

/** The rank tabs: the luckiest grabs, or who gained most. */
class TabClickListener implements View.OnClickListener {

	private final RedPkgRankActivity activity;

	TabClickListener(RedPkgRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.rk_imgbtn_lucky).setSelected(v.getId() == R.id.rk_imgbtn_lucky);
		activity.findViewById(R.id.rk_imgbtn_rise).setSelected(v.getId() == R.id.rk_imgbtn_rise);
		if (v.getId() == R.id.rk_imgbtn_lucky) {
			activity.queryLuckyRank();
		} else {
			activity.queryRiseRank();
		}
	}
}
