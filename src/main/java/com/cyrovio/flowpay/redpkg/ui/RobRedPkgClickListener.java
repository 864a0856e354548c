package com.cyrovio.flowpay.redpkg.ui;

import android.view.View;

import com.cyrovio.flowpay.R;

/** The grab screen's back button, and the retry of the empty and failed list. */
class RobRedPkgClickListener implements View.OnClickListener {

	private final RobRedPkgActivity activity;

	RobRedPkgClickListener(RobRedPkgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.m_head_left) {
			activity.finish();
		} else {
			activity.loadList(0);
		}
	}
}
