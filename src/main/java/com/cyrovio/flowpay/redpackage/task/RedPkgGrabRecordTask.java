package com.cyrovio.flowpay.redpackage.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.redpackage.bean.RedPkgGrabRecordList;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class RedPkgGrabRecordTask extends BaseAsyncTask<Void, Integer, RedPkgGrabRecordList> {

	private Exception error = null;
	private String redId, cursor, redType;
	private AutoCancelController taskController = null;
	private GrabRecordCallback callback;
	private int requestCode;

	public RedPkgGrabRecordTask(AutoCancelController taskController,
								String redId, int requestCode, String cursor, String redType,
								GrabRecordCallback callback) {
		super(taskController);
		if (taskController != null) {
			this.taskController = taskController;
			this.taskController.addTask(this);
		}
		this.redId = redId;
		this.redType = redType;
		this.cursor = cursor;
		this.callback = callback;
		this.requestCode = requestCode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected RedPkgGrabRecordList doInBackground(Void... params) {
		return requestRecords(params);
	}

	@Override
	protected void onPostExecute(RedPkgGrabRecordList result) {
		deliverRecords(result);
	}

	protected RedPkgGrabRecordList requestRecords(Void... params) {
		FlowPayApi api = new FlowPayApi();
		RedPkgGrabRecordList result = null;
		try {
			result = api.getRedPkgGrabRecords(redId, cursor, redType);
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

	protected void deliverRecords(RedPkgGrabRecordList result) {
		if (taskController != null) {
			taskController.removeTask(this);
		}
		if (callback != null) {
			if (error != null) {
				if (error instanceof FPAPIException) {
					callback.onFailure(error.getMessage(), requestCode);
				} else {
					callback.onFailure(error.getMessage(), requestCode);
				}

			} else {
				if (result != null && result.result == 0) {
					callback.onSuccess(result, requestCode);
				} else {
					callback.onFailure("网络大塞车，请晚点试试哦", requestCode);
				}
			}
		}
		super.onPostExecute(result);
	}

	public interface GrabRecordCallback{
		public void onSuccess(Object result,int requestCode);
		public void onFailure(String errorMsg,int requestCode);
	}
}
