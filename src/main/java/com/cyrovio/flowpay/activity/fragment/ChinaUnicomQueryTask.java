package com.cyrovio.flowpay.activity.fragment;

import android.os.AsyncTask;

import com.cyrovio.flowpay.api.wificard.data.WifiAccountInfo;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;

import java.io.IOException;

/**
 * 联通热点登录后不返回时长，向认证门户查询剩余时长再显示
 */
class ChinaUnicomQueryTask extends AsyncTask<Void, Void, WifiAccountInfo> {
	private final WifiConnectedFragment fragment;

	ChinaUnicomQueryTask(WifiConnectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected WifiAccountInfo doInBackground(Void... params) {
		try {
			return WifiCardHandler.getInstance("ChinaUnicom").refreshLeftTime();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(WifiAccountInfo info) {
		if (info != null && fragment.getActivity() != null) {
			fragment.cardData = info;
			fragment.updateLeftTime(info.leftTimeNumber);
		}
	}
}
