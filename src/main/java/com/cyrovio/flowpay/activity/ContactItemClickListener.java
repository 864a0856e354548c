package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovio.flowpay.api.data.FlpQueryResult;

/** A contact picked, where the screen was opened to pick one (a friend, or a number to block): it goes back with its name and number. */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

	private final PhoneContactActivity activity;

	ContactItemClickListener(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - activity.contactsList.getHeaderViewsCount();
		if (index < 0 || index >= activity.adapter.getCount()) {
			return;
		}
		if ("getContact".equals(activity.actionFlag) || "getBlack".equals(activity.actionFlag) || "GET_CONTACT".equals(activity.extraActionFlag)) {
			FlpQueryResult friend = (FlpQueryResult) activity.adapter.getItem(index);
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("contactName", friend.getName() == null ? "" : friend.getName())
					.putExtra("contactMobil", friend.getMobile()));
			activity.finish();
		}
	}
}
