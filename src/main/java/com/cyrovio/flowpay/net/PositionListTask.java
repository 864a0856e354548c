package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowMartetPositionInfo;

import java.io.IOException;

/**
 * 流量市场的地区列表。
 */
public class PositionListTask extends BaseAsyncTask<Void, Void, AuctionFlowMartetPositionInfo> {

	public interface Callback {
		void onAreasLoaded(AuctionFlowMartetPositionInfo positionInfo);

		void onFailed(String msg);
	}

	private AutoCancelController controller;
	private final Callback callback;
	private Exception error;

	public PositionListTask(AutoCancelController controller, Context context, Callback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.callback = callback;
	}

	@Override
	protected AuctionFlowMartetPositionInfo doInBackground(Void... params) {
		try {
			return new FlowPayApi().getAuctionAreas();
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(AuctionFlowMartetPositionInfo result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback != null) {
			if (result != null) {
				callback.onAreasLoaded(result);
			} else {
				callback.onFailed(error != null ? error.getMessage() : "");
			}
		}
	}
}
