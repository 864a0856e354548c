package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.data.HomeTaskHotInfoList;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: HomeTaskHotInfoTask.java
 */
public class HomeTaskHotInfoTask extends BaseAsyncTask<Void, Void, HomeTaskHotInfoList>
{
	
	private AutoCancelController listener;
	
	private Exception lastException;
	
	private Context context;
	
	private String key;
	
	private HomeTaskHotInfoCallback callback;
	
	public interface HomeTaskHotInfoCallback
	{
		public void onSuccess(Object result);
		
		public void onFailure(String msg);
	}
	
	public HomeTaskHotInfoTask(AutoCancelController listener, Context context, String key, HomeTaskHotInfoCallback callback)
	{
		super(listener);
		
		if (listener != null)
		{
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.context = context;
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	protected HomeTaskHotInfoList doInBackground(Void... params)
	{
		return requestHotInfo(params);
	}
	
	/**
	 * 获取热门推荐的列表数据
	 * 
	 * @param params
	 * @return
	 */
	protected HomeTaskHotInfoList requestHotInfo(Void... params)
	{
		FlowPayApi api = new FlowPayApi();
		HomeTaskHotInfoList homeTaskHotInfoList = null;
		try
		{
			homeTaskHotInfoList = api.getHomeTaskHot(key);
		}
		catch (CancellationException e)
		{
			e.printStackTrace();
			lastException = e;
		}
		catch (FPAPIException e)
		{
			e.printStackTrace();
			lastException = e;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			lastException = e;
		}
		return homeTaskHotInfoList;
	}
	
	@Override
	protected void onPostExecute(HomeTaskHotInfoList result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(HomeTaskHotInfoList result)
	{
		if (listener != null)
		{
			listener.removeTask(this);
		}
		if (callback != null)
		{
			if (lastException != null)
			{
				callback.onFailure(null);
			}
			else if (result != null)
			{
				if (result.result == 0)
				{
					callback.onSuccess(result);
				}
				else
				{
					callback.onFailure(null);
				}
			}
		}
		super.onPostExecute(result);
	}
	
}
