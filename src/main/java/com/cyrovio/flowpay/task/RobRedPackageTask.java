package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.listener.DataListener;
import com.cyrovio.flowpay.listener.ShakeListener;
import com.cyrovio.flowpay.redpkg.bean.UpdateRedResult;

import java.io.IOException;

/**
 * Grabs from a friend's red packet, named by number or user id; the listener gets 0 grabbed, 1 grabbed already, 2 none left, 3 failed.
 * Given a DataListener instead, it only reads the friend's packet and hands it over, or 3 with the error's message.
 */
public class RobRedPackageTask extends ControlledTask<UpdateRedResult> {

	private final ShakeListener listener;
	private DataListener dataListener;
	private final String friendMobile;
	private final String friendUserId;

	public RobRedPackageTask(AutoCancelController controller, ShakeListener listener, String friendMobile, String friendUserId) {
		super(controller);
		this.listener = listener;
		this.friendMobile = friendMobile;
		this.friendUserId = friendUserId;
	}

	public RobRedPackageTask(AutoCancelController controller, DataListener dataListener, String friendMobile, String friendUserId) {
		this(controller, (ShakeListener) null, friendMobile, friendUserId);
		this.dataListener = dataListener;
	}

	@Override
	protected UpdateRedResult runInBackground() throws IOException {
		if (dataListener != null) {
			return new ApiClient().getFriendRedDetail(friendUserId);
		}
		return new ApiClient().rushRed(friendMobile, friendUserId);
	}

	@Override
	protected void onFinished(UpdateRedResult result, Exception error) {
		if (error != null) {
			error.printStackTrace();
		}
		if (dataListener != null) {
			if (result == null) {
				dataListener.requestRedPackageFailed(3, error == null ? "" : error.getMessage());
			} else {
				dataListener.requestRedPackageSuccessToActivity(result);
			}
		} else if (result == null) {
			listener.onShake(3, "");
		} else {
			listener.onShake(result.result >= 0 ? 0 : Math.min(-result.result, 3), result.msg);
		}
	}
}
