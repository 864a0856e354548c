package com.cyrovio.flowpay.activity;

import com.cyrovio.flowpay.api.data.FlpQueryResult;

import java.util.Comparator;

/** FlowPay users first, then by name. */
class FlpSortComparator implements Comparator<FlpQueryResult> {

	private final ContactNameComparator byName = new ContactNameComparator(null);

	FlpSortComparator(Object owner) {
	}

	@Override
	public int compare(FlpQueryResult a, FlpQueryResult b) {
		if (a.isFlp() != b.isFlp()) {
			return a.isFlp() ? -1 : 1;
		}
		return byName.compare(a, b);
	}
}
