package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CheckExchangeInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class CheckExchangeTask extends BaseAsyncTask<Void, Void, CheckExchangeInfo> {

	
	private Context context;
	AutoCancelController listener;
	private int exchangeType;
	private String code;
	private Exception error;
	private FPAPIException apiError;
	private CheckExchangeCallback callback;
	private boolean showProgress;
	private FlowPayApi apiClient;
	private Dialog progressDialog;
	
	public interface CheckExchangeCallback{
		public void onSuccess(CheckExchangeInfo info);
		public void onError(String msg);
	}
	
	public CheckExchangeTask(AutoCancelController listener,Context context,int exchangeType,String code,boolean showProgress,CheckExchangeCallback callback) {
		super(listener);
		if(listener != null){
			 this.listener = listener;
			 this.listener.addTask(this);
		}
		this.callback = callback;
		this.context = context;
		this.exchangeType = exchangeType;
		this.showProgress = showProgress;
		this.code = code;
	}
	
	
	@Override
	protected CheckExchangeInfo doInBackground(Void... params) {
		apiClient = new FlowPayApi();
		CheckExchangeInfo info = null;
		try {
			info = apiClient.checkExchange(exchangeType, code);
		} catch (CancellationException e) {
			error = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			error = e;
			apiError = e;
			e.printStackTrace();
		} catch (IOException e) {
			error = e;
			e.printStackTrace();
		}
		
		return info;
	}
	
	@Override
	public void cancel() {
		super.cancel();
		if(listener !=null){
			 listener.removeTask(this);
			 listener = null;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
		}
	}
	
	@Override
	protected void onPostExecute(CheckExchangeInfo info) {
		deliverCheckExchange(info);
	}
	
	protected void deliverCheckExchange(CheckExchangeInfo info) {
		super.onPostExecute(info);
		if(listener != null){
			listener.removeTask(this);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog =null;			
		}
		String defaultError = "服务异常，请检查网络或稍后重试";
		if(error != null){
			if (apiError!=null) {
				switch (apiError.getErrorCode()) {
				case -20003:
				case -20004:
				case -20007:
				case -20008:
				case -20009:
					defaultError = "";
					break;
				}
			}
			if(error instanceof FPAPIException){
				String err = "";
				if(!TextUtils.isEmpty(defaultError) && !TextUtils.isEmpty(error.getMessage()) && !"null".equals(error.getMessage())){
					err = error.getMessage();
				}else{
					err = defaultError;			
				}
				
				callback.onError(err);
			} else {
				String err = "";
				if(!TextUtils.isEmpty(defaultError) && !TextUtils.isEmpty(error.getMessage()) && !"null".equals(error.getMessage())){
					err = error.getMessage();
				}else{
					err = defaultError;			
				}
				callback.onError(err);
			}
		}else{
			if(info != null && info.result ==0){
				callback.onSuccess(info);
			}else{
				callback.onError(defaultError);
			}
		}
	}
}
