package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;

import java.io.IOException;

/**
 * 查询用户等级特权信息并保存到本地；checkNet 为真(本地没有等级信息)时无网络要提示。
 */
public class LevelInfoTask extends BaseAsyncTask<Void, Void, UserLevelInfo> {

	public interface LevelInfoCallback {
		int RESULT_SUCCESS = 0;
		int RESULT_FAIL = -1;

		void onLevelInfoGetFinish(int result, String msg, UserLevelInfo userLevelInfo);
	}

	private AutoCancelController controller;
	private final Context context;
	private final boolean checkNet;
	private final LevelInfoCallback callback;
	private Exception error;

	public LevelInfoTask(AutoCancelController controller, Context context, boolean checkNet, LevelInfoCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.context = context;
		this.checkNet = checkNet;
		this.callback = callback;
	}

	@Override
	protected UserLevelInfo doInBackground(Void... params) {
		try {
			UserLevelInfo info = new ApiClient().getUserLevelInfo();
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
	protected void onPostExecute(UserLevelInfo result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (result == null && checkNet && !AppCommonUtils.isNetworkAvailable(context)) {
			SmsErrorMessages.getErrorMessage(context, -404, "");
		}
		if (callback != null) {
			if (result != null) {
				callback.onLevelInfoGetFinish(LevelInfoCallback.RESULT_SUCCESS, result.msg, result);
			} else {
				callback.onLevelInfoGetFinish(LevelInfoCallback.RESULT_FAIL, error != null ? error.getMessage() : "", null);
			}
		}
	}
}
