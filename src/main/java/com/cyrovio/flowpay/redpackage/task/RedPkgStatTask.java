package com.cyrovio.flowpay.redpackage.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.RedPkgStatBean;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgStatTask extends BaseAsyncTask<Void, Integer, RedPkgStatBean>{
	private String redId,statType;
	private Exception error = null;
	private AutoCancelController taskController = null;
	private ErrorCodeCallback<RedPkgStatBean> callback;

	public RedPkgStatTask(AutoCancelController taskController, String redId,String statType,
						ErrorCodeCallback<RedPkgStatBean> callback) {
		super(taskController);
		if(taskController != null){
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.redId = redId;
		this.statType = statType;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected RedPkgStatBean doInBackground(Void... params) {
		FlowPayApi api = new FlowPayApi();
		RedPkgStatBean result = null;
		try {
			result = api.getRedPkgStatistics(redId,statType);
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
	protected void onPostExecute(RedPkgStatBean result) {
		deliverResult(result);
	}

	protected void deliverResult(RedPkgStatBean result) {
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
