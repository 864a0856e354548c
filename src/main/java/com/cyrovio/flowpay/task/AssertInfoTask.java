package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.UserAssertInfo;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class AssertInfoTask extends BaseAsyncTask<Void, Void, UserAssertInfo> {
	
	
	private AssertInfoCallback callback;
	private Context context;
	Exception error = null;
	int firstValue, secondValue, thirdValue;
	
	public interface AssertInfoCallback {
		public void onSuccess(UserAssertInfo info) ;
    }
	
	 AutoCancelController listener = null;
	
	public AssertInfoTask(AutoCancelController listener,Context context,int firstValue,int secondValue ,int thirdValue,AssertInfoCallback callback) {
		super(listener);
		if (listener != null) {
    		this.listener = listener;
    		this.listener.addTask(this);
    	}
		this.context = context;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.callback = callback;
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected UserAssertInfo doInBackground(Void... params) {
		FlowPayApi apiClient = new FlowPayApi();
		UserAssertInfo info = null;
		try {
			info = apiClient.getUserAssertInfo(String.valueOf(firstValue),String.valueOf(secondValue),String.valueOf(thirdValue));
			if(info != null){
				PrefsHelper.saveObject(info);
			}
		} catch (CancellationException | IOException
				| IllegalAccessException e) {
			error = e;
			e.printStackTrace();
		}
		return info;
	}
	
	protected void onPostExecute(UserAssertInfo info) {
		deliverAssertInfo(info);
	}
	
	protected void deliverAssertInfo(UserAssertInfo info) {
		if (listener != null) {
			listener.removeTask(this);
		}
		
		if(error==null){
			if(info!=null){
				if(callback!=null){
					callback.onSuccess(info);
				}
			}
		}
		super.onPostExecute(info);
	}

	
}
