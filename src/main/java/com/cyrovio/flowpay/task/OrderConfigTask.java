package com.cyrovio.flowpay.task;

import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.OrderInfoConfig;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 获取订单配置
 *
 */
public class OrderConfigTask extends BaseAsyncTask{
	
	private Exception lastException;
	private int delayMillis = 0;
	private AutoCancelController taskManager;                       
	private ErrorCodeCallback<OrderInfoConfig> resultCallback;
	
	
	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param delayMillis 用于延时启动的时间，单位毫秒
	 * @param resultCallback 返回结果响应
	 */
	public OrderConfigTask(AutoCancelController taskManager, int delayMillis, ErrorCodeCallback<OrderInfoConfig> resultCallback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}
		this.delayMillis = delayMillis;                                
		this.resultCallback = resultCallback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadOrderConfig();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverOrderConfig((OrderInfoConfig) result);
	}

	protected OrderInfoConfig loadOrderConfig(Void... params) {
		FlowPayApi api = new FlowPayApi();
		OrderInfoConfig orderConfig = null;
		try {
			if (delayMillis > 0) {
				Thread.sleep(delayMillis);
			}
			orderConfig = api.getOrderInfoConfig();
		} catch (CancellationException | IOException | InterruptedException e) {
			e.printStackTrace();
			lastException = e;
		}
		return orderConfig;
	}
	
	protected void deliverOrderConfig(OrderInfoConfig orderInfoConfig) {
		if(taskManager != null){
			taskManager.removeTask(this);
		}
		if (resultCallback != null) {
			if (lastException == null) {
				resultCallback.onSuccess(orderInfoConfig);
			} else {
				if (lastException instanceof FPAPIException) {
					FPAPIException fpException = (FPAPIException) lastException;
					resultCallback.onError(lastException, fpException.getErrorCode());
				} else {
					resultCallback.onError(lastException, -10000);
				}
			}
		}
		super.onPostExecute(orderInfoConfig);
	}

}
