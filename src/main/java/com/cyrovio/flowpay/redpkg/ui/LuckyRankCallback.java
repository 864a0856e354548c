package com.cyrovio.flowpay.redpkg.ui;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpkg.bean.GetRushRedUserListResult;
import com.cyrovio.flowpay.redpkg.bean.RushRed;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** Shows the rank of the luckiest grabs: who, and the coins of the grab. */
class LuckyRankCallback implements RedPkgCallback {

	final RedPkgRankActivity activity;

	LuckyRankCallback(RedPkgRankActivity activity) {
		this.activity = activity;
	}

	String describe(RushRed rush) {
		return "抢到" + rush.getCoin() + "牛";
	}

	@Override
	public void onSuccess(Object result) {
		List<RushRed> rank = ((GetRushRedUserListResult) result).getList();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; rank != null && i < rank.size(); i++) {
			RushRed rush = rank.get(i);
			String name = TextUtils.isEmpty(rush.getUserName()) ? rush.getUserMobile() : rush.getUserName();
			rows.add((i + 1) + ". " + name + " " + describe(rush));
		}
		((ListView) activity.findViewById(R.id.rk_list)).setAdapter(new ArrayAdapter<String>(activity, R.layout.phrases_textview, rows));
	}

	@Override
	public void onFailure(FPAPIException e) {
		ToastUtils.showShort(activity, e.getMessage());
	}
}
