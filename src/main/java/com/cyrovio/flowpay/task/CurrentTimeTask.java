package com.cyrovio.flowpay.task;

import android.text.TextUtils;

import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CurrentTimeInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ServerTimeUtils;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 同步时间
 *
 */
public class CurrentTimeTask extends BaseAsyncTask {
	private AutoCancelController taskManager = null;	
	private Exception lastException;
	private TimeCallback timeCallback;				/** 取时间结果回调 */
	private long syncTimeMillis;	
	private boolean forceRefresh = false;			//是否强制刷新
	
	/**
	 * 获取时间回调
	 */
	public interface TimeCallback {
		/**
		 * 获取时间成功
		 * @param obj 返回的时间结果
		 */
		public void onTimeReceived(Object obj);
		/**
		 * 获取时间失败
		 * @param error 错误描述
		 */
		public void onTimeFailed(String error);
	}


	/**
	 * 构造函数
	 * @param taskManager 任务管理器
	 */
	public CurrentTimeTask(AutoCancelController taskManager) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}

		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchCurrentTime();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverCurrentTime((CurrentTimeInfo) result);
	}

	protected CurrentTimeInfo fetchCurrentTime(Void... params) {
		FlowPayApi api = new FlowPayApi();
		CurrentTimeInfo timeInfo = null;
		try {
			timeInfo = api.getCurrentTime(forceRefresh);
			syncTimeMillis = System.currentTimeMillis();		//设定同步时间
		} catch (CancellationException e) {
			e.printStackTrace();
			lastException = e;
		} catch (FPAPIException e) {
			e.printStackTrace();
			lastException = e;
		} catch (IOException e) {
			e.printStackTrace();
			lastException = e;
		}
		return timeInfo;
	}

	protected void deliverCurrentTime(CurrentTimeInfo timeInfo) {
		super.onPostExecute(timeInfo);
		if(taskManager != null){
			taskManager.removeTask(this);
		}
		// 获取时间
		if (lastException != null) {
			if (timeCallback != null) {
				if (timeInfo != null) {
					timeCallback.onTimeFailed("" + timeInfo.result);
				}
			}
		} else {
			if (timeInfo != null && 0 == timeInfo.result) {		//如果获取的时间信息是有效的
				String timeStr = timeInfo.getCurrentTime();
				if (!TextUtils.isEmpty(timeStr)) {
					long referTime = AppCommonUtils.parseDateToMillis("yyyy-MM-dd HH:mm:ss.SSS", timeStr);
					ServerTimeUtils.setPlatformTimestamp(referTime);		//缓存平台时间戳
					ServerTimeUtils.setClientTimestamp(syncTimeMillis);		//缓存请求时间戳
				}
				//调用回调
				if (timeCallback != null) {
					timeCallback.onTimeReceived(timeInfo);
				}
			}
		}
	}

}
