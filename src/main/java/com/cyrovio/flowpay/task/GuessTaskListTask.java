package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.GuessTaskCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class GuessTaskListTask extends BaseAsyncTask
{
	private AutoCancelController listener;
	private GuessTaskCallback callback;
	private Exception error;
	private long startTime = 0;
	private String query;
	
	public GuessTaskListTask(AutoCancelController listener, GuessTaskCallback callback, String query) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.callback = callback;
		this.query = query;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchGuessTasks();
	}

	protected GuessTaskList fetchGuessTasks(Void... params) {
		startTime = System.currentTimeMillis();
		FlowPayApi api = new FlowPayApi();
		GuessTaskList taskList = null;
		try {
			taskList = api.getGuessTaskList(query);
		} catch (CancellationException e) {
			error = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			e.printStackTrace();
			error = e;
		} catch (IOException e) {
			e.printStackTrace();
			error = e;
		}
		
		startTime = System.currentTimeMillis() - startTime;
		
		// keep the request visible for at least 500 ms
		if (startTime < 500) {
			try {
				Thread.sleep(500-startTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
		return taskList;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showGuessTasks((GuessTaskList) result);
	}

	protected void showGuessTasks(GuessTaskList result) {
		super.onPostExecute(result);
		if (listener != null) {
			this.listener.removeTask(this);
		}
		if (error != null) {
			callback.onError(error);
		} else if (result != null) {
			callback.onSuccess(result);
		}
	}

}
