package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.SignInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SignInfoTask extends BaseAsyncTask<Void, Void, SignInfoList> {

	private AutoCancelController listener;
	private Exception error;
	private SignInfoCallback callback;
	public interface SignInfoCallback{
		public void onSuccess(SignInfoList info);
		public void onError(String msg);
	}
	
	public SignInfoTask(AutoCancelController listener,Context context,SignInfoCallback callback) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.callback = callback;
	}
	
	@Override
	protected SignInfoList doInBackground(Void... params) {
		SignInfoList info = null;
		//获取数据
		FlowPayApi api = new FlowPayApi();
		try {
			info = api.getSignInfoList();	
		} catch (CancellationException e) {
			error = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			error = e;
			e.printStackTrace();
		} catch (IOException e) {
			error = e;
			e.printStackTrace();
		}
		
		return info;
	}
	
	@Override
	protected void onPostExecute(SignInfoList info) {
		deliverSignInfo(info);
	}
	
	protected void deliverSignInfo(SignInfoList info){
		super.onPostExecute(info);
		if (listener != null) {
			listener.removeTask(this);
		}
		String errMsg = "获取签到信息失败";	
		if(error != null){
			String err = "";
			if(!TextUtils.isEmpty(error.getMessage()) && !"null".equals(error.getMessage())){
				err = error.getMessage();				
			}else{
				err = errMsg;					
			}			
			callback.onError(err);
		}else{
			if(info != null && info.result ==0){		
				callback.onSuccess(info);
			}else{
				callback.onError(errMsg);
			}
		}
	}
}
