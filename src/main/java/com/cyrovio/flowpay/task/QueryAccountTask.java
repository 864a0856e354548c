package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.callback.TaskCallback;

import java.io.IOException;

/**
 * 查询当前用户的WiFi上网账号（存入本地）和牛币余额，回调余额信息，失败时回调null
 */
public class QueryAccountTask extends BaseAsyncTask {
	private AutoCancelController controller;
	private TaskCallback callback;

	public QueryAccountTask(AutoCancelController controller, TaskCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			this.controller.addTask(this);
		}
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		if (AppApplication.account == null || !AppApplication.account.isAccountEffective()) {
			return null;
		}
		try {
			WifiCardManager.getInstance().queryAccounts();
			return new FlowPayApi().getCoinAndTicketInfo();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (controller != null) {
			controller.removeTask(this);
		}
		callback.callback(result);
	}
}
