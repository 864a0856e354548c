package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.SendRedPacketInfo;
import com.cyrovio.flowpay.callback.SendRedPacketCallback;

import java.io.IOException;

/** Puts coins in the user's own red packet for the friends given (a list's text of numbers) to grab; the callback gets the answer. */
public class SendRedPacketTask extends BaseAsyncTask<Void, Void, SendRedPacketInfo> {

	private final SendRedPacketCallback callback;
	private final String coin;
	private final String mobiles;
	private final String bless;

	public SendRedPacketTask(AutoCancelController controller, SendRedPacketCallback callback, String coin, String mobiles, String bless) {
		super(controller);
		this.callback = callback;
		this.coin = coin;
		this.mobiles = mobiles;
		this.bless = bless;
	}

	@Override
	protected SendRedPacketInfo doInBackground(Void... params) {
		try {
			return new ApiClient().sendRedPacket(coin, mobiles, bless);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(SendRedPacketInfo info) {
		callback.callback(info);
	}
}
