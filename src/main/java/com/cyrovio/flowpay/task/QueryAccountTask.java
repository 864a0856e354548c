package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.api.wificard.manager.WifiCardManager;
import com.cyrovio.flowpay.callback.TaskCallback;

import java.io.IOException;

/**
 * 查询当前用户的WiFi上网账号（存入本地）和牛币余额，回调余额信息，失败时回调null
 */
public class QueryAccountTask extends ControlledTask<UserCoinAndTicketInfo> {
	private TaskCallback callback;

	public QueryAccountTask(AutoCancelController controller, TaskCallback callback) {
		super(controller);
		this.callback = callback;
	}

	@Override
	protected UserCoinAndTicketInfo runInBackground() throws IOException {
		if (AppApplication.account == null || !AppApplication.account.isAccountEffective()) {
			return null;
		}
		WifiCardManager.getInstance().queryAccounts();
		return new FlowPayApi().getCoinAndTicketInfo();
	}

	@Override
	protected void onFinished(UserCoinAndTicketInfo result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
		callback.callback(result);
	}
}
