package com.cyrovio.flowpay.net;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.AppInfoList;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;
import java.util.List;

/**
 * 从接口分页加载推荐应用/游戏任务，存入本地缓存后回调。
 * mode 0 首页(替换缓存)，1 下一页(追加)；flag 2 应用，4 游戏/猜你喜欢。
 */
public class NetworkAppLoader extends ControlledTask<AppInfoList> {

	public interface AppLoadListener {
		void onLoadSuccess(List<AppInfo> apps);

		void onLoadMoreSuccess(List<AppInfo> apps);

		void onLoadFailed(String msg);
	}

	private final Context context;
	private final AppLoadListener listener;
	private final int mode;
	private final int flag;
	private final int page;
	private final int pageSize;
	private final int type;
	private final String filter;
	private final String homeId;

	public NetworkAppLoader(AutoCancelController controller, Context context, AppLoadListener listener, int mode, int flag,
			int page, int pageSize, int type, String filter, String homeId) {
		super(controller);
		this.context = context;
		this.listener = listener;
		this.mode = mode;
		this.flag = flag;
		this.page = page;
		this.pageSize = pageSize;
		this.type = type;
		this.filter = filter == null ? "" : filter;
		this.homeId = homeId == null ? "" : homeId;
	}

	@Override
	protected AppInfoList runInBackground() throws IOException {
		AppInfoList result = new FlowPayApi().getAppList(flag, page, pageSize, type, filter, homeId);
		int listType = flag == DaoFactory.AppRecommendDao.LIST_GAME ? flag : (TextUtils.isEmpty(filter) ? 0 : 1);
		DaoFactory.AppRecommendDao.getInstance().saveList(listType, type, result.getAppList(), mode == 0);
		return result;
	}

	@Override
	protected void onFinished(AppInfoList result, Exception error) {
		if (listener == null) {
			return;
		}
		if (result == null) {
			listener.onLoadFailed(error != null ? error.getMessage() : "");
		} else if (mode == 0) {
			listener.onLoadSuccess(result.getAppList());
		} else {
			listener.onLoadMoreSuccess(result.getAppList());
		}
	}
}
