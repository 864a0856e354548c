package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TaskHomeInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class TaskHomeInfoTask extends BaseAsyncTask<Void, Void, TaskHomeInfoList> {
	
	private Context context;
	AutoCancelController listener;
	String name;
	private Exception error;
	private TaskHomeInfoCallback callback;
	public interface TaskHomeInfoCallback{
		public void onSuccess(Object obj,String name);
		public void onError(String msg);
	}
	
	public TaskHomeInfoTask(AutoCancelController listener,Context context,String name,TaskHomeInfoCallback callback) {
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
	protected TaskHomeInfoList doInBackground(Void... params) {
		
		FlowPayApi api = new FlowPayApi();
		TaskHomeInfoList info = null;
		try {
			info = api.getTaskHome(name+"");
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
	
	protected void onPostExecute(TaskHomeInfoList info) {
		deliverTaskHomeInfo(info);
	}
	
	protected void deliverTaskHomeInfo(TaskHomeInfoList info) {
		if(listener != null){
			listener.removeTask(this);
		}
		if(callback != null){
			if(error != null){
				callback.onError(null);
			}else if(info!=null){
				if(info.result ==0){
					callback.onSuccess(info,name);
				}else{
					callback.onError(null);
				}
			}
		}
		super.onPostExecute(info);
	}
}
