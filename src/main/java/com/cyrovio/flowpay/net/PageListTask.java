package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.api.data.PageList;
import com.cyrovio.flowpay.dao.local.ActivityDao;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;
import java.util.List;

/**
 * 首页视频频道列表，存入本地缓存后回调。
 */
public class PageListTask extends ControlledTask<PageList> {

	public interface PageListCallback {
		void onPageListLoaded(List<PageInfo> pages);

		void onPageListFailed(String msg);
	}

	private final PageListCallback callback;

	public PageListTask(AutoCancelController controller, Context context, PageListCallback callback) {
		super(controller);
		this.callback = callback;
	}

	@Override
	protected PageList runInBackground() throws IOException {
		PageList result = new FlowPayApi().getPageList();
		ActivityDao.getInstance().savePageInfos(result.getPageList());
		return result;
	}

	@Override
	protected void onFinished(PageList result, Exception error) {
		if (callback != null) {
			if (result != null) {
				callback.onPageListLoaded(result.getPageList());
			} else {
				callback.onPageListFailed(error != null ? error.getMessage() : "");
			}
		}
	}
}
