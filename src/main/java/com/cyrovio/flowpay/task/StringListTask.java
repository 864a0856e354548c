package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.StorageDao;

import java.util.List;

/**
 * @Title: StringListTask.java
 * @Package com.cyrovio.flowpay.task
 */
public class StringListTask extends BaseAsyncTask<Void, Void, List<String>>
{
	
	private AutoCancelController listener;
	
	private ResultCallback<List<String>> callback;
	
	private String key;
	
	private int delayMillis;
	
	public StringListTask(AutoCancelController listener, String key, int delayMillis, ResultCallback<List<String>> callback)
	{
		super(listener);
		
		if (listener != null)
		{
			this.listener = listener;
			this.listener.addTask(this);
		}
		
		this.key = key;
		this.delayMillis = delayMillis;
		this.callback = callback;
	}
	
	@Override
	protected List<String> doInBackground(Void... params)
	{
		return loadStringList(params);
	}
	
	protected List<String> loadStringList(Void... vs)
	{
		
		List<String> stringList = StorageDao.getInstance().queryNames(key);
		
		// 按指定毫秒数延迟返回结果
		if (delayMillis != 0)
		{
			try
			{
				Thread.sleep(delayMillis);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
		
		return stringList;
	}
	
	@Override
	protected void onPostExecute(List<String> result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(List<String> result)
	{
		super.onPostExecute(result);
		if (listener != null)
		{
			listener.removeTask(this);
		}
		if (callback != null)
			callback.onSuccess(result);
	}
	
}
