package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.InviteContent;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: InviteContentTask.java
 */
public class InviteContentTask extends BaseAsyncTask<Void, Void, InviteContent>
{
	
	private AutoCancelController listener;
	private boolean forceRefresh = false;
	private BaseActivity activity;
	
	public InviteContentTask(AutoCancelController listener,BaseActivity activity, boolean forceRefresh)
	{
		super(listener);
		
		if (listener != null)
		{
			this.listener = listener;
			this.listener.addTask(this);
		}
        this.activity = activity;
		this.forceRefresh = forceRefresh;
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
		if (AppApplication.account == null || !AppApplication.account.isFlowPayTokenVaid()){
			return inviteContent;
		}
	
		FlowPayApi api = new FlowPayApi();
		try
		{
			inviteContent = api.getInviteContent();
			if (inviteContent != null && inviteContent.result == 0 ){
				try {
					PrefsHelper.saveObjectWithSuffix(inviteContent, "invite");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		catch (CancellationException e)
		{
			e.printStackTrace();
		}
		catch (FPAPIException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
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
	}
	
}
