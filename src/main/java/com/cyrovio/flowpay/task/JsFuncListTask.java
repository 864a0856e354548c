/*
 * Fetches the list of JS functions for an app key, platform and token, and hands it to a Callback.
 * doInBackground delegates to requestFuncList, which stores any caught exception rather than
 * throwing. onPostExecute delegates to deliverResult. deliverResult calls the superclass hook
 * first, unregisters the task from the optional controller and then reports success or an error
 * message. No loading dialog is involved.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.JsFuncList;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class JsFuncListTask extends BaseAsyncTask<Void, Void, JsFuncList> {
	private AutoCancelController taskManager;
	
	private Exception exception;
	private Callback callback;
	
	private String appKey;
	private String platform;
	private String token;
	
	public JsFuncListTask(AutoCancelController taskManager, Context context, String appKey, String platform, String token, Callback callback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		this.appKey = appKey;
		this.platform = platform;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected JsFuncList doInBackground(Void... params) {
		return requestFuncList(params);
	}

	protected JsFuncList requestFuncList(Void... params) {
		FlowPayApi api = new FlowPayApi();
		JsFuncList result = null;
		
		try {
			// On any caught exception, result stays null and the exception field is set for
			// deliverResult.
			result = api.getJsFuncList(appKey, platform, token);
		} catch (CancellationException e) {
		    exception = e;
		    e.printStackTrace();
		} catch (FPAPIException ae) {
			exception = ae;
			ae.printStackTrace();
		} catch (IOException ioe) {
			exception = ioe;
			ioe.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(JsFuncList funcList) {
		deliverResult(funcList);
	}

	protected void deliverResult(JsFuncList result) {
		// Runs before the callback is invoked.
		super.onPostExecute(result);
		if (taskManager != null){
			taskManager.removeTask(this);
		}
		// Stays empty unless the exception carries a message that is neither empty nor the literal
		// text "null"; for example, a message of "null" is reported as "".
		String errMsg = "";
		if (exception != null) {
			if(!TextUtils.isEmpty(exception.getMessage()) && !"null".equals(exception.getMessage()))
				errMsg = exception.getMessage();
			// callback is used here without a null check, so this task needs a non-null Callback.
			callback.onError(errMsg);
		} else if(result != null){
			callback.onSuccess(result);
		} else {
			// With no exception and no result, onError receives an empty string.
			callback.onError("");
		}
	}
	
	public interface Callback {
		public void onSuccess(JsFuncList result);
		public void onError(String errMsg);
	}
}
