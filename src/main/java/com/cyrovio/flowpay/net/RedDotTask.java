package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RedDotList;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 首页功能入口的红点信息：未读消息数和各类红点(类型2为新到的流量券数)。
 */
public class RedDotTask extends ControlledTask<RedDotList> {

	public interface RedDotCallback {
		void onRedDotLoaded(RedDotList redDots);

		void onRedDotFailed(String msg);
	}

	private final RedDotCallback callback;

	public RedDotTask(AutoCancelController controller, Context context, RedDotCallback callback) {
		super(controller);
		this.callback = callback;
	}

	@Override
	protected RedDotList runInBackground() throws IOException {
		return new FlowPayApi().getRedDotList();
	}

	@Override
	protected void onFinished(RedDotList result, Exception error) {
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
