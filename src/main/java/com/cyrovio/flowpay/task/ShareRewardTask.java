package com.cyrovio.flowpay.task;

import android.content.Context;
import android.content.Intent;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class ShareRewardTask extends BaseAsyncTask {
	private Context context;

	private String shareText = null;
	private int shareType = -1;
	private int rewardAmount = -1;

	private AutoCancelController callback = null;

	public ShareRewardTask(AutoCancelController cController, Context context,
			String shareText, int shareType, int rewardAmount) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.shareText = shareText;
		this.shareType = shareType;
		this.rewardAmount = rewardAmount;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return claimShareReward();
	}

	protected Boolean claimShareReward(Void... params) {
		Boolean result = false;
		FlowPayApi apiClient = new FlowPayApi();
		try {
			result = apiClient.updateGuessSchedule("" + shareText, "" + shareType);
		} catch (CancellationException e) {
			e.printStackTrace();
		} catch (FPAPIException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void onPostExecute(Object result) {
		deliverShareReward((Boolean) result);
	}

	protected void deliverShareReward(Boolean result) {

		if (AppApplication.instance.isPaused()) {
			return;
		}

		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (result != null && result) {
			if (shareType == 1) {
				ToastUtils.showShort(context, "成功获取分享奖励" + rewardAmount + "牛币");
			} else {
				ToastUtils.showShort(context, "成功获取奖励" + rewardAmount + "牛币");
				Intent intent = new Intent("com.cyrovio.flowpay.logo_complete");
				context.sendBroadcast(intent);
			}
		}
		super.onPostExecute(result);
	}
}
