package com.cyrovio.flowpay.activity;

import android.content.Context;

import com.cyrovio.flowpay.api.data.FlpQueryResult;

import java.util.Comparator;

/** Contacts in the order of their names' pinyin, "#" (no letter) last. */
class ContactNameComparator implements Comparator<FlpQueryResult> {

	ContactNameComparator(Context context) {
	}

	@Override
	public int compare(FlpQueryResult a, FlpQueryResult b) {
		boolean aLetter = !"#".equals(a.getInitial()), bLetter = !"#".equals(b.getInitial());
		if (aLetter != bLetter) {
			return aLetter ? -1 : 1;
		}
		return String.valueOf(a.getPinying()).compareToIgnoreCase(String.valueOf(b.getPinying()));
	}
}
