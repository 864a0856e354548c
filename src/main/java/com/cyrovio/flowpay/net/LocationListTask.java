package com.cyrovio.flowpay.net;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.BuyTicketLocationList;

import java.io.IOException;

/**
 * 购买流量券：某运营商可选的地区
 */
public class LocationListTask extends BaseAsyncTask<Void, Void, BuyTicketLocationList> {

	public interface Callback {
		void onSuccess(BuyTicketLocationList result);

		void onFailure(String msg);
	}

	private AutoCancelController controller;
	private final Context context;
	private final String providerCode;
	private final boolean hasRegion;
	private final Callback callback;
	private Exception error;

	public LocationListTask(AutoCancelController controller, Context context, String providerCode, boolean hasRegion, Callback callback) {
		super(controller);
		if (controller != null) {
			this.controller = controller;
			controller.addTask(this);
		}
		this.context = context;
		this.providerCode = providerCode;
		this.hasRegion = hasRegion;
		this.callback = callback;
	}

	@Override
	protected BuyTicketLocationList doInBackground(Void... params) {
		try {
			return new FlowPayApi().getBuyTicketLocations(providerCode, hasRegion);
		} catch (IOException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuyTicketLocationList result) {
		if (controller != null) {
			controller.removeTask(this);
		}
		if (callback != null) {
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(error != null ? error.getMessage() : "");
			}
		}
	}
}
