package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowMartetPositionInfo;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 流量市场的地区列表。
 */
public class PositionListTask extends ControlledTask<AuctionFlowMartetPositionInfo> {

	public interface Callback {
		void onAreasLoaded(AuctionFlowMartetPositionInfo positionInfo);

		void onFailed(String msg);
	}

	private final Callback callback;

	public PositionListTask(AutoCancelController controller, Context context, Callback callback) {
		super(controller);
		this.callback = callback;
	}

	@Override
	protected AuctionFlowMartetPositionInfo runInBackground() throws IOException {
		return new FlowPayApi().getAuctionAreas();
	}

	@Override
	protected void onFinished(AuctionFlowMartetPositionInfo result, Exception error) {
		if (callback != null) {
			if (result != null) {
				callback.onAreasLoaded(result);
			} else {
				callback.onFailed(error != null ? error.getMessage() : "");
			}
		}
	}
}
