package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.LevelInfoList;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取等级特权列表并缓存到数据目录的 levelList 文件；networkRequired 为真(没有缓存)时无网络要提示。
 */
public class LevelListTask extends ControlledTask<LevelInfoList> {

	public interface LevelListCallback {
		void onResult(LevelInfoList levelInfoList);
	}

	private final Context context;
	private final boolean networkRequired;
	private final LevelListCallback callback;

	public LevelListTask(AutoCancelController controller, Context context, boolean networkRequired, LevelListCallback callback) {
		super(controller);
		this.context = context;
		this.networkRequired = networkRequired;
		this.callback = callback;
	}

	@Override
	protected LevelInfoList runInBackground() throws IOException {
		LevelInfoList levels = new ApiClient().getLevelInfoList();
		FileOutputStream out = new FileOutputStream(new File(StorageUtil.getDataDir(), "levelList"));
		out.write(JsonUtils.toJson(levels).getBytes("UTF-8"));
		out.close();
		return levels;
	}

	@Override
	protected void onFinished(LevelInfoList result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
		if (result == null && networkRequired && !AppCommonUtils.isNetworkAvailable(context)) {
			SmsErrorMessages.getErrorMessage(context, -404, "");
		}
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
