package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketLocationList;
import com.cyrovio.flowpay.task.ControlledTask;

import java.io.IOException;

/**
 * 购买流量券：某运营商可选的地区
 */
public class LocationListTask extends ControlledTask<BuyTicketLocationList> {

	public interface Callback {
		void onSuccess(BuyTicketLocationList result);

		void onFailure(String msg);
	}

	private final Context context;
	private final String providerCode;
	private final boolean hasRegion;
	private final Callback callback;

	public LocationListTask(AutoCancelController controller, Context context, String providerCode, boolean hasRegion, Callback callback) {
		super(controller);
		this.context = context;
		this.providerCode = providerCode;
		this.hasRegion = hasRegion;
		this.callback = callback;
	}

	@Override
	protected BuyTicketLocationList runInBackground() throws IOException {
		return new FlowPayApi().getBuyTicketLocations(providerCode, hasRegion);
	}

	@Override
	protected void onFinished(BuyTicketLocationList result, Exception error) {
		if (callback != null) {
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(error != null ? error.getMessage() : "");
			}
		}
	}
}
