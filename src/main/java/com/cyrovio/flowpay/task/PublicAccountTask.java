package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.DynamicItem;
import com.cyrovio.flowpay.dao.local.DynamicDao;
import com.cyrovio.flowpay.data.DynamicInfo;
import com.cyrovio.flowpay.view.DynamicListAdapter;

import java.io.IOException;
import java.util.List;

/**
 * 从服务器取公众号消息的一页；save 为真时存入本地(第一页替换旧的)，mode 0 刷新、1 加载更多
 */
public class PublicAccountTask extends ControlledTask<List<DynamicInfo>> {

	public interface LoadCallback {
		void onLoadSuccess(int mode, List<DynamicInfo> data);

		void onLoadFailed(int mode, String msg);
	}

	private final Context context;
	private final LoadCallback callback;
	private final int mode;
	private final String type;
	private final int pageSize;
	private final int pageNo;
	private final boolean save;

	public PublicAccountTask(AutoCancelController controller, Context context, LoadCallback callback, int mode, String type,
			int pageSize, int pageNo, boolean save) {
		super(controller);
		this.context = context;
		this.callback = callback;
		this.mode = mode;
		this.type = type;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
		this.save = save;
	}

	@Override
	protected List<DynamicInfo> runInBackground() throws IOException {
		List<DynamicItem> items = new ApiClient().getPublicMessages(type, pageNo, pageSize);
		if (save) {
			DynamicDao.getInstance().saveDynamics("", items, pageNo <= 1);
		}
		return DynamicListAdapter.toDynamicInfoList(context, items);
	}

	@Override
	protected void onFinished(List<DynamicInfo> result, Exception error) {
		if (callback == null) {
			return;
		}
		if (result != null) {
			callback.onLoadSuccess(mode, result);
		} else {
			callback.onLoadFailed(mode, error != null ? error.getMessage() : "");
		}
	}
}
