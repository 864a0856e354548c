package com.cyrovio.flowpay.activity;

import com.cyrovio.flowpay.api.data.FlpQueryResult;

import java.util.Comparator;

/** FlowPay friends by their coins, the richest first, then by name. */
class FlpFriendComparator implements Comparator<FlpQueryResult> {

	private final ContactNameComparator byName;

	FlpFriendComparator(Object adapter, AmassPresentActivity activity) {
		byName = new ContactNameComparator(activity);
	}

	@Override
	public int compare(FlpQueryResult a, FlpQueryResult b) {
		return a.getCoin() != b.getCoin() ? b.getCoin() - a.getCoin() : byName.compare(a, b);
	}
}
