package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RedDotList;

import java.io.IOException;

/**
 * 首页功能入口的红点信息：未读消息数和各类红点(类型2为新到的流量券数)。
 */
public class RedDotTask extends BaseAsyncTask<Void, Void, RedDotList> {

	public interface RedDotCallback {
		void onRedDotLoaded(RedDotList redDots);

		void onRedDotFailed(String msg);
	}

	private AutoCancelController controller;
	private final RedDotCallback callback;
	private Exception error;

	public RedDotTask(AutoCancelController controller, Context context, RedDotCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.callback = callback;
	}

	@Override
	protected RedDotList doInBackground(Void... params) {
		try {
			return new FlowPayApi().getRedDotList();
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(RedDotList result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback == null) {
			return;
		}
		if (result == null) {
			callback.onRedDotFailed(error != null ? error.getMessage() : "");
			return;
		}
		callback.onRedDotLoaded(result);
	}
}
