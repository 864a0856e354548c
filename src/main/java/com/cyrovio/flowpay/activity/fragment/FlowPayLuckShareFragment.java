package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;

import com.cyrovio.flowpay.activity.CommonShareActivity;

/** The share of a red packet just sent: its link, the text and the title go to the share screen. */
class FlowPayLuckShareFragment {

	private final String url;
	private final String tips;
	private final String desc;

	FlowPayLuckShareFragment(String url, String tips, String desc) {
		this.url = url;
		this.tips = tips;
		this.desc = desc;
	}

	void share(Activity activity) {
		CommonShareActivity.startShare(activity, "", tips, desc, url);
	}
}
