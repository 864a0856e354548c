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
 * 重新登录后，用当前用户的拼图首页刷新本地拼图缓存。
 */
public class PuzzleReloadTask extends BaseAsyncTask<Void, Void, Void> {

	private AutoCancelController controller;

	public PuzzleReloadTask(AutoCancelController controller, Context context) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			List<PuzzleItem> puzzles = new FlowPayApi().getPuzzleList("", 1, 10).getPuzzleList();
			DaoFactory.AppRecommendDao.getInstance().replace("puzzle", 0, "", puzzles, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (controller != null) {
			controller.removeTask(this);
		}
	}
}
