package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.api.data.ActivityTaskList;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;
import java.util.List;

/**
 * 活动任务列表接口。mode：0 首次加载，1 加载更多，2 下拉刷新，3 重新加载。
 */
public class ActivityListTask extends ControlledTask<ActivityTaskList> {

	public interface ActivityListListener {
		void onTasksResult(List<ActivityTaskInfo> tasks);

		void onLoadMoreResult(List<ActivityTaskInfo> tasks);

		void onRefreshResult(List<ActivityTaskInfo> tasks);

		void onReloadResult(List<ActivityTaskInfo> tasks);

		void onLoadFailed(String msg);
	}

	private final ActivityListListener listener;
	private final int mode;
	private final int page;
	private final int pageSize;
	private final int type;
	private final int status;
	private final int home;

	public ActivityListTask(AutoCancelController controller, Context context, ActivityListListener listener, int mode, int page,
			int pageSize, int type, int status, int home) {
		super(controller);
		this.listener = listener;
		this.mode = mode;
		this.page = page;
		this.pageSize = pageSize;
		this.type = type;
		this.status = status;
		this.home = home;
	}

	@Override
	protected ActivityTaskList runInBackground() throws IOException {
		return new FlowPayApi().getActivityTaskList(page, pageSize, type, status, home);
	}

	@Override
	protected void onFinished(ActivityTaskList result, Exception error) {
		if (listener == null) {
			return;
		}
		if (result == null) {
			listener.onLoadFailed(error != null ? error.getMessage() : "");
		} else if (mode == 1) {
			listener.onLoadMoreResult(result.getTaskList());
		} else if (mode == 2) {
			listener.onRefreshResult(result.getTaskList());
		} else if (mode == 3) {
			listener.onReloadResult(result.getTaskList());
		} else {
			listener.onTasksResult(result.getTaskList());
		}
	}
}
