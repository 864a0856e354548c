package com.cyrovio.flowpay.task;

import com.cn21.flowcon.vpn.ICGProxyException;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.OrderInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 查询订单信息
 *
 */
public class OrderInfoTask extends BaseAsyncTask{
	
	private String orderNo;
	private int delayMillis = 0;
	private Exception lastException;
	private AutoCancelController taskManager;
	private ErrorCodeCallback<OrderInfo> resultCallback;
	

	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param orderNo	订单号
	 * @param delayMillis 延时间隔
	 * @param resultCallback 返回结果响应
	 */
	public OrderInfoTask(AutoCancelController taskManager, String orderNo, int delayMillis, ErrorCodeCallback<OrderInfo> resultCallback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}
		this.orderNo = orderNo;                        
		this.delayMillis = delayMillis;                  
		this.resultCallback = resultCallback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchOrderInfo();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverOrderInfo((OrderInfo) result);
	}

	protected OrderInfo fetchOrderInfo(Void... params) {
		FlowPayApi api = new FlowPayApi();
		OrderInfo orderInfo = null;
		try {
			if (delayMillis > 0) {
				Thread.sleep(delayMillis);
			}
			orderInfo = api.getOrderInfo(orderNo);			//获取类OrderInfo订单信息
			//订单状态为3时，向VPN代理请求订单数据
			if (orderInfo != null && orderInfo.getOrderStatus() == 3) {
				ICGVpnProxyManager.getInstance().requestOrdersData(orderInfo.getAccessToken(), orderInfo.getOrderId());
			}
		} catch (CancellationException | IOException | InterruptedException | ICGProxyException e) {
			e.printStackTrace();
			lastException = e;
		}
		return orderInfo;
	}
	
	protected void deliverOrderInfo(OrderInfo orderInfo) {
		if(taskManager != null){				//解除关系
			taskManager.removeTask(this);
		}
		if (resultCallback != null) {
			if (lastException == null) {
				resultCallback.onSuccess(orderInfo);
			} else {
				if (lastException instanceof FPAPIException) {
					FPAPIException fpException = (FPAPIException) lastException;
					resultCallback.onError(lastException, fpException.getErrorCode());
				} else {
					resultCallback.onError(lastException, -10000);		//非API异常
				}
			}
		}
		super.onPostExecute(orderInfo);
	}

}
