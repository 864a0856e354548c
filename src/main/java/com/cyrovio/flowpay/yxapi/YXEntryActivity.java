/*
 * Handles callbacks from the Yixin SDK, and acts only on share results (type 1). A successful
 * share shows a toast, takes the first non-null activity from AppApplication.activeActivities,
 * then starts a share reward task if a share position is cached and opens the red package result
 * screen if a red package is cached. Every share result clears the cached red package and closes
 * this activity.
 */
package com.cyrovio.flowpay.yxapi;

import android.text.TextUtils;
import com.cyrovio.flowpay.config.AppConstants;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgShareResultActivity;
import com.cyrovio.flowpay.task.ShareRewardTask;
import com.cyrovio.flowpay.utils.ToastUtils;

import im.yixin.sdk.api.BaseReq;
import im.yixin.sdk.api.BaseResp;
import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;

public class YXEntryActivity extends BaseYXEntryActivity {
    
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Response types other than 1 are ignored and leave this activity open.
        switch (resp.getType()) {
            // message share result
            case 1:
                // The cast relies on a type 1 response always being a send-message result.
                SendMessageToYX.Resp reponse = (SendMessageToYX.Resp) resp;
                switch (reponse.errCode) {
                    case 0:// 分享成功
                        ToastUtils.showShort(this, "分享成功");
                        // use the first non-null activity of the stack
                        if (AppApplication.activeActivities != null) {
                            for (BaseActivity activity : AppApplication.activeActivities) {
                                if (activity != null) {
                                    // If the list is null or holds only nulls, currentActivity
                                    // keeps its earlier value, which is null on a fresh instance.
                                    currentActivity = activity;
                                    break;
                                }
                            }
                        }
                        if (currentActivity != null) {
                            // The reward task runs only with non-empty text and a position of at
                            // least 1, so a cached position of 0 skips it.
                            if (AppConstants.cachedPosition != null
                                    && !TextUtils.isEmpty(AppConstants.cachedPosition.text)
                                    && AppConstants.cachedPosition.position > 0) {
                                new ShareRewardTask(null, currentActivity, AppConstants.cachedPosition.text, 1,
                                        AppConstants.cachedPosition.position).execute();
                            }
                            if (AppConstants.cachedRedPackage != null
                                    && !TextUtils.isEmpty(AppConstants.cachedRedPackage.getRedId())) {
                                // The red type is turned into a string by concatenation, so a type
                                // of 2 is passed as "2".
                                RedPkgShareResultActivity.start(this, AppConstants.cachedRedPackage.getRedId(), AppConstants.cachedRedPackage.getRedType() + "",
                                        "1", AppConstants.cachedRedPackage.getGetRedInfoUrl());
                            }
                        }
                        break;
                    case -1:
                        ToastUtils.showShort(this, "分享失败");
                        break;
                    case -3:
                        ToastUtils.showShort(this, "发送失败");
                        break;
                    case -2:
                        ToastUtils.showShort(this, "用户取消");
                        break;
                    default:
                        break;
                }
                // This runs after every share result, success or failure, so a later share cannot
                // reuse the red package; the cached position is left as it is.
                AppConstants.cachedRedPackage = null;
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Filled in only on a successful share, and both follow-up actions run only when it is
     * non-null.
     */
    private BaseActivity currentActivity = null;

    @Override
    protected IYXAPI getIYXAPI() {
        // Uses the same AppConfig.appId that YXAppRegister returns to the SDK.
        return YXAPIFactory.createYXAPI(this, AppConfig.appId);
    }
}
