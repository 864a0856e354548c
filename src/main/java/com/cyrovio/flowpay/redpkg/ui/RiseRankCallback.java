package com.cyrovio.flowpay.redpkg.ui;

import com.cyrovio.flowpay.redpkg.bean.RushRed;

/** Shows the rank of who gained most from red packets. */
class RiseRankCallback extends LuckyRankCallback {

	RiseRankCallback(RedPkgRankActivity activity) {
		super(activity);
	}

	@Override
	String describe(RushRed rush) {
		return "共抢到" + rush.getCoin() + "牛";
	}
}
