package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.api.data.PageList;
import com.cyrovio.flowpay.dao.local.ActivityDao;

import java.io.IOException;
import java.util.List;

/**
 * 首页视频频道列表，存入本地缓存后回调。
 */
public class PageListTask extends BaseAsyncTask<Void, Void, PageList> {

	public interface PageListCallback {
		void onPageListLoaded(List<PageInfo> pages);

		void onPageListFailed(String msg);
	}

	private AutoCancelController controller;
	private final PageListCallback callback;
	private Exception error;

	public PageListTask(AutoCancelController controller, Context context, PageListCallback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.callback = callback;
	}

	@Override
	protected PageList doInBackground(Void... params) {
		try {
			PageList result = new FlowPayApi().getPageList();
			ActivityDao.getInstance().savePageInfos(result.getPageList());
			return result;
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(PageList result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback != null) {
			if (result != null) {
				callback.onPageListLoaded(result.getPageList());
			} else {
				callback.onPageListFailed(error != null ? error.getMessage() : "");
			}
		}
	}
}
