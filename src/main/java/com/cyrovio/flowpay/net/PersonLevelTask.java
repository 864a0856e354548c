package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;

/**
 * 查询用户等级和经验，保存到本地用户信息。
 */
public class PersonLevelTask extends BaseAsyncTask<Void, Void, FlowPayUserInfo> {

	public interface PersonLevelCallback {
		int RESULT_SUCCESS = 0;
		int RESULT_FAIL = -1;

		void onPersonLevelGetFinish(int result, String msg);
	}

	private AutoCancelController controller;
	private final PersonLevelCallback callback;
	private Exception error;

	public PersonLevelTask(AutoCancelController controller, Context context, PersonLevelCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.callback = callback;
	}

	@Override
	protected FlowPayUserInfo doInBackground(Void... params) {
		try {
			FlowPayUserInfo info = new FlowPayApi().getUserLevel();
			PrefsHelper.saveObject(info);
			return info;
		} catch (IOException e) {
			error = e;
		} catch (IllegalAccessException e) {
			error = e;
		}
		return null;
	}

	@Override
	protected void onPostExecute(FlowPayUserInfo result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback != null) {
			if (result != null) {
				callback.onPersonLevelGetFinish(PersonLevelCallback.RESULT_SUCCESS, result.msg);
			} else {
				callback.onPersonLevelGetFinish(PersonLevelCallback.RESULT_FAIL, error != null ? error.getMessage() : "");
			}
		}
	}
}
