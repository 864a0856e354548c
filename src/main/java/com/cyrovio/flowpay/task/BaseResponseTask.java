package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class BaseResponseTask extends BaseAsyncTask<Void, Void, BaseResponse> {

	
	private Context context;
	AutoCancelController listener;
	String name;
	private Exception error;
	private BaseResponseCallback callback;
	public interface BaseResponseCallback{
		public void onSuccess(String msg);
		public void onFailure();
	}
	

	public BaseResponseTask(AutoCancelController listener,Context context,String name,BaseResponseCallback callback) {
		super(listener);
		if(listener != null){
			 this.listener = listener;
			 this.listener.addTask(this);
		}
		this.context = context;
		this.name = name;
		this.callback = callback;
	}
	@Override
	protected BaseResponse doInBackground(Void... params) {
		
		FlowPayApi api = new FlowPayApi();
		BaseResponse info = null;
		try {
			info = api.submitUserFeedback(name);
		} catch (CancellationException e) {
			e.printStackTrace();
			error = e;
		} catch (FPAPIException e) {
			e.printStackTrace();
			error = e;
		} catch (IOException e) {
			e.printStackTrace();
			error = e;
		}
		
		return info;
	}
	
	protected void onPostExecute(BaseResponse info) {
		deliverBaseResponse(info);
	}
	
	protected void deliverBaseResponse(BaseResponse info) {
		if(listener != null){
			listener.removeTask(this);
		}
		String errMsg = " 获取失败！";		
		if(callback != null){
			if(error != null){				
				String err = "";
				if(!TextUtils.isEmpty(error.getMessage())){
					err = error.getMessage();		
				}else{
					err = errMsg;					
				}
				ToastUtils.showShort(context, err);
				callback.onFailure();
			}else{
				if(info != null && info.result ==0){
					callback.onSuccess(info.msg);
				}else{
					String err = "";
					if(info != null && !TextUtils.isEmpty(info.msg)){
						err = info.msg;		
					}else{
						err = errMsg;					
					}
					ToastUtils.showShort(context, err);
					callback.onFailure();
				}
			}
		}
		super.onPostExecute(info);
	}
}
