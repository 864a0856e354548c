/*
 * Receives payment results from the WeChat SDK, shows a toast for each known result code and
 * broadcasts the matching WXPayResult on the default EventBus. Codes 0, -1 and -2 map to success,
 * fail and cancel. Any other code posts nothing and only finishes the activity.
 */
package com.cyrovio.flowpay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.utils.ActivityLifecycleTracker;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stored so that getIntent() reflects the newly delivered payment response.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case -2:
			ToastUtils.showShort(this, "用户取消");
			postPayResult(WXPayResult.cancle);
			break;
		case -1:
			ToastUtils.showShort(this, "支付失败");
			postPayResult(WXPayResult.fail);
			break;
		case 0:
			ToastUtils.showShort(this, "支付成功");
			postPayResult(WXPayResult.success);
			break;
		// An unknown code sends no event, so subscribers waiting on a pay result receive nothing
		// for it.
		default:
			break;
		}

		finish();
	}

	private void postPayResult(WXPayResult payResult) {
		// The event is posted before ActivityLifecycleTracker.finishAll() runs, so it goes out
		// even though the tracked activities are closed right after.
		EventBus.getDefault().post(payResult);
		ActivityLifecycleTracker.finishAll();
	}

	public enum WXPayResult {
		success, fail, cancle, error;
	}
}
