/*
 * Receives the WeChat SDK's callbacks for this app's share requests, shows a toast for each
 * response and then closes itself. The API object is built in onCreate and reused by onNewIntent,
 * so every delivered intent goes through handleIntent, which calls back onResp. On a successful
 * share it reads state left in AppConstants: a cached position starts a reward task, and a cached
 * red package opens its share result screen.
 */
package com.cyrovio.flowpay.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.ShareRewardTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgShareResultActivity;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	IWXAPI wxApi = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API must be created here, before handleIntent, because onNewIntent relies on this
		// field already being set.
		wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent keeps getIntent() in line with the response being handled
		// when this activity is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;

			// The reward task runs only when the cached entry has non-empty text and a position of
			// at least 1; position 0 or below is skipped.
			if (AppConstants.cachedPosition != null
					&& !TextUtils.isEmpty(AppConstants.cachedPosition.text)
					&& AppConstants.cachedPosition.position > 0) {
				ShareRewardTask task = new ShareRewardTask(
						this.getAutoCancelController(), this,
						AppConstants.cachedPosition.text, 1,
						AppConstants.cachedPosition.position);
				task.execute();
			}
			
			// 抢红包分享处理
			if (AppConstants.cachedRedPackage != null && !TextUtils.isEmpty(AppConstants.cachedRedPackage.getRedId())) {
				RedPkgShareResultActivity.start(this,
						AppConstants.cachedRedPackage.getRedId(),
						AppConstants.cachedRedPackage.getRedType() + "", "1",
						AppConstants.cachedRedPackage.getGetRedInfoUrl());
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		ToastUtils.showShortRes(this, result);
		// Only the red package cache is cleared here, and it is cleared after every response,
		// success or not.
		AppConstants.cachedRedPackage = null;
		finish();
	}

}
