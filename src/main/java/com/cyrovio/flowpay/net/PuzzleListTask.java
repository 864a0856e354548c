package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.PuzzleItem;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;
import java.util.List;

/**
 * 拼图列表：fromCache 为真时读本地缓存，否则请求接口。listType：0 首页，1 下一页，2 刷新。
 */
public class PuzzleListTask extends ControlledTask<List<PuzzleItem>> {

	public interface PuzzleListCallback {
		void onFirstPageLoaded(List<PuzzleItem> puzzles);

		void onNextPageLoaded(List<PuzzleItem> puzzles);

		void onCacheLoaded(List<PuzzleItem> puzzles);

		void onRefreshLoaded(List<PuzzleItem> puzzles);

		void onLoadFailed(String error);
	}

	private final PuzzleListCallback callback;
	private final int listType;
	private final boolean fromCache;
	private final int page;
	private final int pageSize;
	private final String friendUserId;

	public PuzzleListTask(AutoCancelController controller, Context context, PuzzleListCallback callback, int listType,
			boolean fromCache, int page, int pageSize, String friendUserId) {
		super(controller);
		this.callback = callback;
		this.listType = listType;
		this.fromCache = fromCache;
		this.page = page;
		this.pageSize = pageSize;
		this.friendUserId = friendUserId;
	}

	@Override
	protected List<PuzzleItem> runInBackground() throws IOException {
		if (fromCache) {
			return DaoFactory.AppRecommendDao.getInstance().getPuzzles();
		}
		return new FlowPayApi().getPuzzleList(friendUserId, page, pageSize).getPuzzleList();
	}

	@Override
	protected void onFinished(List<PuzzleItem> result, Exception error) {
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
