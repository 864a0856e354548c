package com.cyrovio.flowpay.redpkg.task;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpkg.api.ContactsApi;
import com.cyrovio.flowpay.redpkg.bean.BatGrantRedResult;

import java.io.IOException;

/**
 * Sends general red packets: this many coins to each number of the JSON list, with a voice code where one was asked for. The
 * answer, with its result code, goes to onResult; a failed call to onError.
 */
public class SendRedPkgTask2 extends BaseAsyncTask<Void, Void, BatGrantRedResult> {

	public interface SendResultCallback {
		void onResult(Object o);

		void onError();
	}

	private final AutoCancelController controller;
	private final Context context;
	private final String coin;
	private final String bless;
	private final String mobiles;
	private final String voiceCode;
	private final SendResultCallback callback;
	private Dialog progressDialog;

	public SendRedPkgTask2(AutoCancelController controller, Context context, String userId, String token, String coin, String bless,
			String mobiles, String voiceCode, SendResultCallback callback) {
		super(controller);
		this.controller = controller;
		this.context = context;
		this.coin = coin;
		this.bless = bless;
		this.mobiles = mobiles;
		this.voiceCode = voiceCode;
		this.callback = callback;
		if (controller != null) {
			controller.addTask(this);
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogFactory.showLoadingDialog(context, null, false, false);
		progressDialog.show();
	}

	@Override
	protected BatGrantRedResult doInBackground(Void... params) {
		try {
			return new ContactsApi().batGrantRed(coin, bless, mobiles, voiceCode);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BatGrantRedResult result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (result == null) {
			callback.onError();
		} else {
			callback.onResult(result);
		}
	}
}
