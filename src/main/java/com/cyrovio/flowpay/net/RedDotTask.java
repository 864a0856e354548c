package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RedDot;
import com.cyrovio.flowpay.api.data.RedDotList;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页功能入口的红点信息，按红点类型回调其内容(如 ticket 为流量券数)。
 */
public class RedDotTask extends BaseAsyncTask<Void, Void, RedDotList> {

	public interface RedDotCallback {
		void onRedDotLoaded(Map<String, String> redDots);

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
		Map<String, String> redDots = new HashMap<String, String>();
		if (result.getRedDotList() != null) {
			for (RedDot dot : result.getRedDotList()) {
				redDots.put(dot.getDotType(), dot.getContent());
			}
		}
		callback.onRedDotLoaded(redDots);
	}
}
