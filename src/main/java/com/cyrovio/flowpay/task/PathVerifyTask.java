/*
 * Fetches path-verification data from FlowPayApi as an async task and reports the outcome to an
 * optional PathVerifyCallback. doInBackground delegates to requestPathVerify, which records any
 * fetch exception in lastException, and onPostExecute hands the result to deliverResult, which
 * unregisters the task from its controller before calling back.
 */
package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PathVerifyData;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.PathVerifyCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: PathVerifyTask.java
 */
public class PathVerifyTask extends BaseAsyncTask<Void, Void, PathVerifyData>
{
	
	private AutoCancelController listener;
	
	private Exception lastException = null;
	
	private FlowPayApi api;
	
	private PathVerifyCallback callback;
	
	public PathVerifyTask(AutoCancelController listener, PathVerifyCallback callback)
	{
		super(listener);
		// With a null controller the task is never registered, so deliverResult also skips
		// removeTask.
		if (listener != null)
		{
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.callback = callback;
	}
	
	protected PathVerifyData requestPathVerify(Void... vs)
	{
		api = new FlowPayApi();
		PathVerifyData pathVerifyData = null;
		try
		{
			pathVerifyData = api.getPathVerifyData();
		}
		catch (CancellationException e)
		{
			lastException = e;
			e.printStackTrace();
		}
		catch (FPAPIException e)
		{
			lastException = e;
			e.printStackTrace();
		}
		catch (IOException e)
		{
			lastException = e;
			e.printStackTrace();
		}
		return pathVerifyData;
	}
	
	@Override
	protected PathVerifyData doInBackground(Void... params)
	{
		return requestPathVerify(params);
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
	}
	
	@Override
	protected void onPostExecute(PathVerifyData pathVerifyData)
	{
		deliverResult(pathVerifyData);
	}
	
	protected void deliverResult(PathVerifyData pathVerifyData)
	{
		super.onPostExecute(pathVerifyData);
		if (listener != null)
		{
			listener.removeTask(this);
		}
		if (callback != null)
		{
			// A recorded exception wins over any data, and errors always carry code -1.
			if (lastException != null)
			{
				callback.onError(lastException.getMessage(), -1);
			}
			else if (pathVerifyData != null)
			{
				// Only result 0 counts as success; if data is null without an exception, no
				// callback fires at all.
				if (pathVerifyData.result == 0)
				{
					callback.onSuccess(pathVerifyData);
				}
				else
				{
					callback.onError(pathVerifyData.msg, -1);
				}
			}
		}
	}
	
}
