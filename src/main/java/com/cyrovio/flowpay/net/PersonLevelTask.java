package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 查询用户等级和经验，保存到本地用户信息。
 */
public class PersonLevelTask extends ControlledTask<FlowPayUserInfo> {

	public interface PersonLevelCallback {
		int RESULT_SUCCESS = 0;
		int RESULT_FAIL = -1;

		void onPersonLevelGetFinish(int result, String msg);
	}

	private final PersonLevelCallback callback;

	public PersonLevelTask(AutoCancelController controller, Context context, PersonLevelCallback callback) {
		super(controller);
		this.callback = callback;
	}

	@Override
	protected FlowPayUserInfo runInBackground() throws IOException, IllegalAccessException {
		FlowPayUserInfo info = new FlowPayApi().getUserLevel();
		PrefsHelper.saveObject(info);
		return info;
	}

	@Override
	protected void onFinished(FlowPayUserInfo result, Exception error) {
		if (callback != null) {
			if (result != null) {
				callback.onPersonLevelGetFinish(PersonLevelCallback.RESULT_SUCCESS, result.msg);
			} else {
				callback.onPersonLevelGetFinish(PersonLevelCallback.RESULT_FAIL, error != null ? error.getMessage() : "");
			}
		}
	}
}
