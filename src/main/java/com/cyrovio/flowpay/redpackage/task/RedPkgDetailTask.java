package com.cyrovio.flowpay.redpackage.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.RedPkgDetailInfoBean;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgDetailTask extends BaseAsyncTask<Void, Integer, RedPkgDetailInfoBean> {
	private String redId;
	private Exception error = null;
	private AutoCancelController taskController = null;
	private ErrorCodeCallback<RedPkgDetailInfoBean> callback;

	public RedPkgDetailTask(AutoCancelController taskController, String redId,
							ErrorCodeCallback<RedPkgDetailInfoBean> callback) {
		super(taskController);
		if(taskController != null){
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.redId = redId;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected RedPkgDetailInfoBean doInBackground(Void... params) {
		FlowPayApi api = new FlowPayApi();
		RedPkgDetailInfoBean result = null;
		try {
			result = api.getRedPkgDetail(redId);
		} catch (CancellationException e) {
			e.printStackTrace();
			error = e;
		} catch (FPAPIException e) {
			e.printStackTrace();
			error = e;
		} catch (IOException e) {
			e.printStackTrace();
			error = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(RedPkgDetailInfoBean result) {
		deliverResult(result);
	}

	protected void deliverResult(RedPkgDetailInfoBean result) {
		if(taskController != null){
			taskController.removeTask(this);
		}
		if (callback != null) {
			if (error != null) {
				if (error instanceof FPAPIException) {
					callback.onError(error,
							((FPAPIException) error).getErrorCode());
				}else{
					callback.onError(error,-10000);
				}
			} else {
				if (result != null && result.result == 0) {
					callback.onSuccess(result);
				} else {
					callback.onError(null,-10000);
				}
			}
		}
		super.onPostExecute(result);
	}
}
