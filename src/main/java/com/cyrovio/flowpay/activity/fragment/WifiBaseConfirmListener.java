package com.cyrovio.flowpay.activity.fragment;

import android.app.Dialog;
import android.view.View;
import android.os.AsyncTask;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.wificard.data.WifiCardInfo;
import com.cyrovio.flowpay.api.wificard.exception.WifiCardApiException;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardHandler;
import com.cyrovio.flowpay.config.WifiCardHolder;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WifiCardUtils;

import java.io.IOException;

/**
 * 确认用牛币兑换当前热点的WiFi卡
 */
class WifiBaseConfirmListener implements DialogFactory.DialogActionListener {
	private final WifiBaseFragment fragment;

	WifiBaseConfirmListener(WifiBaseFragment fragment, String type) {
		this.fragment = fragment;
	}

	@Override
	public void positiveClicked(View view, Dialog dialog) {
		dialog.dismiss();
		final String ssid = fragment.ssid;
		final WifiCardInfo card = WifiCardUtils.findCard(WifiCardHolder.holder, ssid, fragment.accountType);
		new AsyncTask<Void, Void, IOException>() {
			@Override
			protected IOException doInBackground(Void... params) {
				try {
					WifiCardHandler.getInstance(ssid).exchange(card);
					return null;
				} catch (IOException e) {
					return e;
				}
			}

			@Override
			protected void onPostExecute(IOException error) {
				if (fragment.getActivity() == null) {
					return;
				}
				if (error == null) {
					fragment.coinBalance -= card.needCoin;
					ToastUtils.showShortRes(fragment.context, R.string.exchange_success);
				} else {
					WifiCardApiException.toastWifiCardApiException(fragment.context, error, fragment.getString(R.string.exchange_fail));
				}
			}
		}.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}

	@Override
	public void negativeClicked(View view, Dialog dialog) {
		dialog.dismiss();
	}
}
