package com.cyrovio.flowpay.redpkg.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.utils.PinyinHelper;

/** Lists the contacts whose name, number or pinyin matches what is typed in the search box; the matches are kept to confirm. */
class SearchWatcher implements TextWatcher {

	private final RedPkgPleaseContactActivity activity;

	SearchWatcher(RedPkgPleaseContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		activity.deleteButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
		activity.searchBgView.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
		activity.contacts.clear();
		activity.checkedIndexes.clear();
		activity.checkedContacts.clear();
		for (int i = 0; !TextUtils.isEmpty(keyword) && i < activity.allContacts.size(); i++) {
			RedPkgItem item = activity.allContacts.get(i);
			String name = item.getName() == null ? "" : item.getName();
			if (name.contains(keyword) || (item.getMobile() != null && item.getMobile().contains(keyword))
					|| PinyinHelper.getPinyin(name).toLowerCase().startsWith(keyword.toLowerCase())) {
				activity.contacts.add(item);
				activity.checkedIndexes.add(i);
				activity.checkedContacts.add(item);
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
