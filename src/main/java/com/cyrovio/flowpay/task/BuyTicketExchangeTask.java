package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketExchangeInfoBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * @Title: BuyTicketExchangeTask.java
 */
public class BuyTicketExchangeTask extends
		BaseAsyncTask<Void, Void, BuyTicketExchangeInfoBean>
{

	private AutoCancelController listener;
	
	private Exception lastException;
	
	private Dialog progressDialog;
	
	private Context context;
	private BuyTicketExchangeCallback callback;
	private String exchangeCode;
	
	public interface BuyTicketExchangeCallback{
		public void onSuccess(BuyTicketExchangeInfoBean result);
		public void onFailure(String msg);
	}
	
	public BuyTicketExchangeTask(AutoCancelController listener,Context context,String exchangeCode,BuyTicketExchangeCallback callback)
	{
		super(listener);
		if (listener != null){
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.context = context;
		this.exchangeCode = exchangeCode;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				cancel();
			}
		});
		progressDialog.show();
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
		if(listener!=null){
			listener.removeTask(this);
			listener = null;
		}
	}
	
	@Override
	protected BuyTicketExchangeInfoBean doInBackground(Void... params)
	{
		return requestExchange(params);
	}

    /**
     * 获取支付流量券的结果
     * @param params
     * @return
     */
	protected BuyTicketExchangeInfoBean requestExchange(Void... params)
	{
		FlowPayApi api = new FlowPayApi();
		BuyTicketExchangeInfoBean buyTicketExchangeInfoBean = null;
		try
		{
			buyTicketExchangeInfoBean = api.getBuyTicketExchangeInfo(exchangeCode);
		}
		catch (CancellationException e)
		{
			lastException = e;
		}
		catch (FPAPIException e)
		{
			lastException = e;
		}
		catch (IOException e)
		{
			lastException = e;
		}
		return buyTicketExchangeInfoBean;
	}
	
	
	@Override
	protected void onPostExecute(BuyTicketExchangeInfoBean result)
	{
		deliverResult(result);
	}
	
	protected void deliverResult(BuyTicketExchangeInfoBean result)
	{
		if(listener != null){
			listener.removeTask(this);
		}
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(callback != null){
			if(lastException!=null){
				callback.onFailure(lastException.getMessage());
			}else if(result != null){
				if(result.result == 0){
					callback.onSuccess(result);
				}else{
					callback.onFailure(result.msg);
				}
			}else{
				callback.onFailure(context.getResources().getString(R.string.no_data));
			}
			super.onPostExecute(result);
		}
	}

}
