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
 * 重新登录后，用当前用户的拼图首页刷新本地拼图缓存。
 */
public class PuzzleReloadTask extends ControlledTask<Void> {

	public PuzzleReloadTask(AutoCancelController controller, Context context) {
		super(controller);
	}

	@Override
	protected Void runInBackground() throws IOException {
		List<PuzzleItem> puzzles = new FlowPayApi().getPuzzleList("", 1, 10).getPuzzleList();
		DaoFactory.AppRecommendDao.getInstance().replace("puzzle", 0, "", puzzles, true);
		return null;
	}

	@Override
	protected void onFinished(Void result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
	}
}
