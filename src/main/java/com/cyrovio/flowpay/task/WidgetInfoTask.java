/*
 * Fetches the data for the desktop widget, picking the FlowPayApi endpoint by
 * AppConstants.partnerId, and publishes the token it contains. doInBackground runs
 * requestWidgetInfo, which keeps any fetch exception in lastException, and onPostExecute passes
 * the result to deliverResult. That method unregisters the task, copies imsiToken into
 * AppConstants, and then notifies the optional callback.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.WidgetInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: WidgetInfoTask.java
 * @Package com.cyrovio.flowpay.task * @Description: 获取桌面widget所需的数据
 */
public class WidgetInfoTask extends BaseAsyncTask<Void, Void, WidgetInfo>
{
	
	AutoCancelController listener;
	
	Context context;
	
	WidgetInfoCallback callback;
	
	Exception lastException;
	
	public interface WidgetInfoCallback
	{
		public void onSuccess(WidgetInfo result);
		
		public void onFailure(Exception lastException);
	}
	
	public WidgetInfoTask(AutoCancelController listener, Context context, WidgetInfoCallback callback)
	{
		super(listener);
		
		if (listener != null)
		{
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected WidgetInfo doInBackground(Void... params)
	{
		return requestWidgetInfo(params);
	}
	
	protected WidgetInfo requestWidgetInfo(Void... vs)
	{
		FlowPayApi flowPayApi = new FlowPayApi();
		WidgetInfo widgetInfo = null;
		// Only the exact partner id "tencentTv" uses getWidgetInfo; any other value, including
		// null, falls through to getWidgetInfoAlt.
		try
		{
			// 获取widget数据
			if ("tencentTv".equals(AppConstants.partnerId))
			{
				widgetInfo = flowPayApi.getWidgetInfo();
			}
			else
			{
				widgetInfo = flowPayApi.getWidgetInfoAlt();
			}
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
		return widgetInfo;
	}
	
	@Override
	protected void onPostExecute(WidgetInfo result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(WidgetInfo result)
	{
		super.onPostExecute(result);
		if (listener != null)
		{
			listener.removeTask(this);
		}
		// Success needs a non-empty imsiToken, not just a non-null result. When the fetch returned
		// normally but the token is missing, onFailure receives a null lastException.
		if (result != null && !TextUtils.isEmpty(result.imsiToken))
		{
			AppConstants.imsiToken = result.imsiToken;
			if (callback != null)
				callback.onSuccess(result);
		}
		else
		{
			if (callback != null)
				callback.onFailure(lastException);
		}
	}
	
}
