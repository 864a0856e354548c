package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.InviteContent;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: InviteContentContextTask.java
 * @Package com.cyrovio.flowpay.task
 */
public class InviteContentContextTask extends BaseAsyncTask<Void, Void, InviteContent>
{
	
	private AutoCancelController listener;
	
	private Context context;
	
	private Exception lastException;
	
	private InviteContentCallback callback;
	
	public interface InviteContentCallback
	{
		public void onSuccess(InviteContent result);
		
		public void onFailure(String msg, int ret);
	}
	
	public InviteContentContextTask(AutoCancelController listener, Context context, InviteContentCallback callback)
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
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	
	@Override
	protected InviteContent doInBackground(Void... params)
	{
		return requestInviteContent(params);
	}
	
	protected InviteContent requestInviteContent(Void... vs)
	{
		InviteContent inviteContent = null;
		if (AppApplication.account == null || !AppApplication.account.isFlowPayTokenVaid())
		{
			return inviteContent;
		}
		
		FlowPayApi api = new FlowPayApi();
		try
		{
			inviteContent = api.getInviteContent();
			if (inviteContent != null && inviteContent.result == 0)
			{
				try
				{
					PrefsHelper.saveObjectWithSuffix(inviteContent, "invite");
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (CancellationException e)
		{
			lastException = e;
			e.printStackTrace();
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
		return inviteContent;
	}
	
	@Override
	protected void onPostExecute(InviteContent result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(InviteContent result)
	{
		if (listener != null)
		{
			listener.removeTask(this);
		}
		if (callback != null)
		{
			if (lastException != null)
			{
				callback.onFailure(lastException.getMessage(), 1);
			}
			else
			{
				if (result != null)
				{
					if (result.result == 0)
					{
						callback.onSuccess(result);
					}
					else
					{
						callback.onFailure(result.msg, result.result);
					}
				}
			}
		}
	}
	
}
