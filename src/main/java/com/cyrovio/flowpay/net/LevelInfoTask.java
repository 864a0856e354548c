package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.UserLevelInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 查询用户等级特权信息并保存到本地；checkNet 为真(本地没有等级信息)时无网络要提示。
 */
public class LevelInfoTask extends ControlledTask<UserLevelInfo> {

	public interface LevelInfoCallback {
		int RESULT_SUCCESS = 0;
		int RESULT_FAIL = -1;

		void onLevelInfoGetFinish(int result, String msg, UserLevelInfo userLevelInfo);
	}

	private final Context context;
	private final boolean checkNet;
	private final LevelInfoCallback callback;

	public LevelInfoTask(AutoCancelController controller, Context context, boolean checkNet, LevelInfoCallback callback) {
		super(controller);
		this.context = context;
		this.checkNet = checkNet;
		this.callback = callback;
	}

	@Override
	protected UserLevelInfo runInBackground() throws IOException, IllegalAccessException {
		UserLevelInfo info = new ApiClient().getUserLevelInfo();
		PrefsHelper.saveObject(info);
		return info;
	}

	@Override
	protected void onFinished(UserLevelInfo result, Exception error) {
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
