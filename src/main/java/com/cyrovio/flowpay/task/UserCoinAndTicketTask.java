package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class UserCoinAndTicketTask extends BaseAsyncTask<Void, Void, UserCoinAndTicketInfo> {

	public interface UserCoinAndTicketCallback {
		public void onSuccess(UserCoinAndTicketInfo info);
		public void onError(String msg);
	}

	AutoCancelController listener = null;
	Context context = null;
	Exception error = null;
	private UserCoinAndTicketCallback callback;
	
	public UserCoinAndTicketTask(AutoCancelController listener, Context context,
			UserCoinAndTicketCallback callback) {
		super(listener);
		if (listener != null) {
			this.listener = listener;
			this.listener.addTask(this);
		}
		this.context = context;
		this.callback = callback;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected UserCoinAndTicketInfo doInBackground(Void... params) {
		FlowPayApi apiClient = new FlowPayApi();
		UserCoinAndTicketInfo info = null;
		try {
			info = apiClient.getCoinAndTicketInfo();
			if(info!=null){
				PrefsHelper.saveObject(info);
			}
		} catch (CancellationException e) {
			error = e;
			e.printStackTrace();
		} catch (FPAPIException e) {
			error = e;
			e.printStackTrace();
		} catch (IOException e) {
			error = e;
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return info;
	}

	protected void onPostExecute(UserCoinAndTicketInfo info) {
		deliverUserCoinAndTicket(info);
	}

	protected void deliverUserCoinAndTicket(UserCoinAndTicketInfo info) {
		boolean paused = AppApplication.instance.isPaused();
		if(paused==true){
			return;
		}
		if (listener != null) {
			listener.removeTask(this);
		}
		if(error != null){
			if(callback != null){
				callback.onError(error.getMessage());
			}			
		}else if(info != null){
			if(callback != null){
				callback.onSuccess(info);
			}
		}
		super.onPostExecute(info);
	}
}
