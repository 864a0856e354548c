package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.api.data.RecommendAppList;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;
import java.util.List;

/**
 * 从接口加载某一类型的应用列表，存入本地缓存后回调。
 */
public class AppListLoader extends ControlledTask<RecommendAppList> {

	public interface AppListLoadCallback {
		void onAppListLoadSuccess(List<RecommendApp> apps, int type);

		void onAppListLoadFailed();
	}

	private final Context context;
	private final String type;
	private final AppListLoadCallback callback;

	public AppListLoader(AutoCancelController controller, Context context, String type, AppListLoadCallback callback) {
		super(controller);
		this.context = context;
		this.type = type == null ? "" : type;
		this.callback = callback;
	}

	@Override
	protected RecommendAppList runInBackground() throws IOException {
		RecommendAppList result = new FlowPayApi().getRecommendApps(type);
		DaoFactory.AppRecommendDao.getInstance().saveApps(type, result.getAppList());
		return result;
	}

	@Override
	protected void onFinished(RecommendAppList result, Exception error) {
		if (callback == null) {
			return;
		}
		if (result == null) {
			callback.onAppListLoadFailed();
		} else {
			int typeValue = 0;
			try {
				typeValue = Integer.parseInt(type);
			} catch (NumberFormatException e) {
			}
			callback.onAppListLoadSuccess(result.getAppList(), typeValue);
		}
	}
}
