package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.TaskDao;

import java.util.ArrayList;
import java.util.List;

public class LocalTaskListTask extends BaseAsyncTask {
	private Context context;

	private AutoCancelController callback = null;

	private ResultCallback<List<TaskItemInfo>> resultCallback;

	private int category;
	private int offset;
	private int limit;
	private int pageNo;
	private int pageSize;
	private int delayMillis;

	public LocalTaskListTask(AutoCancelController cController,
			Context context, int category, int offset, int limit, int pageNo,
			int pageSize, int delayMillis, ResultCallback<List<TaskItemInfo>> callback) {
		super(cController);
		if (cController != null) {
			this.callback = cController;
			this.callback.addTask(this);
		}
		this.context = context;
		this.delayMillis = delayMillis;
		this.resultCallback = callback;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
		this.category = category;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryLocalTasks();
	}

	protected List<TaskItemInfo> queryLocalTasks(Void... params) {
		List<TaskItemInfo> taskItems = new ArrayList<TaskItemInfo>();

		TaskDao taskDao = TaskDao.getInstance();
		taskItems = taskDao.getTasks(category, limit, offset, pageNo, pageSize);

		if (delayMillis != 0)
			try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		return taskItems;
	}

	protected void onPostExecute(Object result) {
		deliverLocalTasks((List<TaskItemInfo>) result);
	}

	protected void deliverLocalTasks(List<TaskItemInfo> result) {
		super.onPostExecute(result);
		if (this.callback != null) {
			this.callback.removeTask(this);
		}
		if (resultCallback != null) {
			resultCallback.onSuccess(result);
		}
	}
}
