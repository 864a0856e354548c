package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.dao.DaoFactory;

import java.io.IOException;
import java.util.List;

/**
 * 拼图列表：fromCache 为真时读本地缓存，否则请求接口。listType：0 首页，1 下一页，2 刷新。
 */
public class PuzzleListTask extends BaseAsyncTask<Void, Void, List<PuzzleItem>> {

	public interface PuzzleListCallback {
		void onFirstPageLoaded(List<PuzzleItem> puzzles);

		void onNextPageLoaded(List<PuzzleItem> puzzles);

		void onCacheLoaded(List<PuzzleItem> puzzles);

		void onRefreshLoaded(List<PuzzleItem> puzzles);

		void onLoadFailed(String error);
	}

	private AutoCancelController controller;
	private final PuzzleListCallback callback;
	private final int listType;
	private final boolean fromCache;
	private final int page;
	private final int pageSize;
	private final String friendUserId;
	private Exception error;

	public PuzzleListTask(AutoCancelController controller, Context context, PuzzleListCallback callback, int listType,
			boolean fromCache, int page, int pageSize, String friendUserId) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.callback = callback;
		this.listType = listType;
		this.fromCache = fromCache;
		this.page = page;
		this.pageSize = pageSize;
		this.friendUserId = friendUserId;
	}

	@Override
	protected List<PuzzleItem> doInBackground(Void... params) {
		if (fromCache) {
			return DaoFactory.AppRecommendDao.getInstance().getPuzzles();
		}
		try {
			return new FlowPayApi().getPuzzleList(friendUserId, page, pageSize).getPuzzleList();
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<PuzzleItem> result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback == null) {
			return;
		}
		if (error != null) {
			callback.onLoadFailed(error.getMessage());
		} else if (fromCache) {
			callback.onCacheLoaded(result);
		} else if (listType == 1) {
			callback.onNextPageLoaded(result);
		} else if (listType == 2) {
			callback.onRefreshLoaded(result);
		} else {
			callback.onFirstPageLoaded(result);
		}
	}
}
