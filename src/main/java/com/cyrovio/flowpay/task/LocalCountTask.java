package com.cyrovio.flowpay.task;

import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;

/**
 * 从MessageDao获取未读消息数
 *
 */
public class LocalCountTask extends BaseAsyncTask {
	private AutoCancelController taskManager = null;	
	private Exception lastException;
	private ResultCallback<Integer> resultCallback;	
	
	/**
	 * 构造函数
	 * @param taskManager 异步任务管理器
	 * @param resultCallback 返回结果响应
	 */
	public LocalCountTask(AutoCancelController taskManager, ResultCallback<Integer> resultCallback) {
		super(taskManager);
		if(taskManager != null){
			this.taskManager = taskManager;
			taskManager.addTask(this);
		}
		
		this.resultCallback = resultCallback;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return countLocal();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverCount((Integer) result);
	}

	protected Integer countLocal(Void... params) {
		try {
			return MessageDao.getInstance().getUnreadCount();
		} catch (Exception e) {
			e.printStackTrace();
			lastException = e;
		}
		return 0;
	}

	protected void deliverCount(Integer count) {
		super.onPostExecute(count);
		if(taskManager != null){
			taskManager.removeTask(this);
		}

		if (lastException == null && resultCallback != null) {
			resultCallback.onSuccess(count);
		}
	}

}
