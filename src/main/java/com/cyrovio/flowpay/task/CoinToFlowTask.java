package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CoinToFlowInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: CoinToFlowTask.java
 * @Package com.cyrovio.flowpay.task
 */
public class CoinToFlowTask extends BaseAsyncTask<Void, Void, CoinToFlowInfo>
{
	
	private AutoCancelController listener;
	
	private CoinToFlowCallback callback;
	
	private Dialog progressDialog;
	
	private Exception lastException;
	
	private boolean showDefaultError;
	
	private Context context;
	
	private String token;
	
	private String account;
	
	public interface CoinToFlowCallback
	{
		public void onSuccess(CoinToFlowInfo result);
		
		public void onFailure(int code, String msg);
	}
	
	public CoinToFlowTask(AutoCancelController autoCancelController, Context mContext, String mobile, String mMobileToken, boolean mShowDefaultError,
			CoinToFlowCallback mCoinToFlowCallback)
	{
		super(autoCancelController);
		
		if (autoCancelController != null)
		{
			this.listener = autoCancelController;
			this.listener.addTask(this);
		}
		this.context = mContext;
		this.account = mobile;
		this.callback = mCoinToFlowCallback;
		this.showDefaultError = mShowDefaultError;
		this.token = mMobileToken;
	}
	
	protected void onPreExecute()
	{
		if (progressDialog == null)
		{
			progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				
				@Override
				public void onDismiss(DialogInterface arg0)
				{
					if (listener != null)
					{
						listener.cancelAll();
					}
				}
			});
		}
		progressDialog.show();
		super.onPreExecute();
	}
	
	@Override
	protected CoinToFlowInfo doInBackground(Void... params)
	{
		return requestCoinToFlow(params);
	}
	
	/**
	 * 请求金币兑换流量
	 * 
	 * @param params
	 * @return
	 */
	protected CoinToFlowInfo requestCoinToFlow(Void... params)
	{
		FlowPayApi api = new FlowPayApi();
		CoinToFlowInfo coinToFlowInfo = null;
		try
		{
			coinToFlowInfo = api.exchangeCoinToFlow(account, token);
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
		return coinToFlowInfo;
	}
	
	@Override
	protected void onPostExecute(CoinToFlowInfo result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(CoinToFlowInfo result)
	{
		if (listener != null)
		{
			listener.removeTask(this);
		}
		if (progressDialog != null)
		{
			progressDialog.setOnDismissListener(null);
			progressDialog.dismiss();
		}
		if (callback != null)
		{
			if (lastException != null)
			{
				if (lastException instanceof FPAPIException)
				{
					String msg = lastException.getMessage();
					if (showDefaultError)
					{
						msg = context.getResources().getString(R.string.coin_on_way);
					}
					callback.onFailure(((FPAPIException) lastException).getErrorCode(), msg);
				}
				else
				{
					callback.onFailure(-10000, context.getResources().getString(R.string.coin_on_way));
				}
			}
			else if (result != null)
			{
				if (result.result == 0)
				{
					callback.onSuccess(result);
				}
				else
				{
					String msg = result.msg;
					if (showDefaultError)
					{
						msg = context.getResources().getString(R.string.coin_on_way);
					}
					callback.onFailure(result.result, msg);
				}
			}
			else
			{
				callback.onFailure(-10000, context.getResources().getString(R.string.coin_on_way));
			}
			super.onPostExecute(result);
		}
	}
	
}
