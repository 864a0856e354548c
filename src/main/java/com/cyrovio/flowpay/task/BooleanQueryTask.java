/*
 * Deletes a task record by key through FlowPayApi and reports the outcome to a Callback.
 * doInBackground delegates to runQuery, which turns a caught exception into false and remembers
 * it. onPostExecute delegates to deliverResult. deliverResult unregisters the task from the
 * optional controller and calls onSuccess only for a true result, and onFailure otherwise.
 */
package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class BooleanQueryTask extends BaseAsyncTask<Void, Void, Boolean> {
	private AutoCancelController taskManager;
	
	private Callback callback; 
	private String key;
	private Exception exception;
	
	public BooleanQueryTask(AutoCancelController taskManager, String key, Callback callback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			this.taskManager.addTask(this);
		}
		this.callback = callback;
		this.key = key;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return runQuery(params);
	}

	protected Boolean runQuery(Void... params) {
		FlowPayApi api = new FlowPayApi();
		
		try {
			// The API's boolean answer is passed through unchanged.
			if(api.deleteTaskRecord(key))
				return true;
			else
				return false;
		} catch (CancellationException e) {
			e.printStackTrace();
		    exception = e;
		} catch (FPAPIException ae) {
			ae.printStackTrace();
			exception = ae;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			exception = ioe;
		}
		
		// Reached only after one of the three caught exceptions.
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}

	protected void deliverResult(Boolean result) {
		if (taskManager != null){
			taskManager.removeTask(this);
		}
		if (callback != null) {
			// An exception, a false result and a null result all lead to onFailure; onSuccess
			// receives Boolean.TRUE as its Object argument.
			if (exception != null) {
				callback.onFailure();
			} else {
				if(result != null && result)
					callback.onSuccess(result);
				else
					callback.onFailure();
			}
		}
		super.onPostExecute(result);
	}
	
	public interface Callback {
		public void onSuccess(Object result);
		public void onFailure();
	}
}
