package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.callback.TaskCallback;
import com.cyrovio.flowpay.utils.ToastUtils;

import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.apk.AccessTokenResult;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;

/**
 * 本机号码一键取号，换取天翼帐号accessToken
 */
public class GetAccessTokenTask extends BaseAsyncTask<Void, Void, AccessTokenResult> {

    private AutoCancelController owner;
    private Context context;
    private TaskCallback callback;
    private String appId;
    private String appSecret;
    private String nonce;
    private String extra;

    public GetAccessTokenTask(AutoCancelController owner, Context context, TaskCallback callback, String appId,
                              String appSecret, String nonce, String extra) {
        super(owner);
        if (owner != null) {
            this.owner = owner;
            owner.addTask(this);
        }
        this.context = context;
        this.callback = callback;
        this.appId = appId;
        this.appSecret = appSecret;
        this.nonce = TextUtils.isEmpty(nonce) ? String.valueOf(System.currentTimeMillis()) : nonce;
        this.extra = extra;
    }

    @Override
    protected AccessTokenResult doInBackground(Void... params) {
        PreGetMobileResModel preResult = AuthApi.preGetMobile(context, appId, appSecret, nonce, extra, false, null);
        if (preResult == null || preResult.result != 0 || TextUtils.isEmpty(preResult.accessCode)) {
            return null;
        }
        AuthResultBean authResult = AuthApi.requestAuthResult(context, appId, appSecret, preResult.accessCode, true, null);
        if (authResult == null || authResult.result != 0 || TextUtils.isEmpty(authResult.accessToken)) {
            return null;
        }
        AccessTokenResult result = new AccessTokenResult();
        result.accessToken = authResult.accessToken;
        result.atExpiresIn = String.valueOf(authResult.atExpiresIn);
        return result;
    }

    @Override
    protected void onPostExecute(AccessTokenResult result) {
        if (owner != null) {
            owner.removeTask(this);
        }
        if (result != null) {
            callback.callback(result);
        } else {
            ToastUtils.showShort(context, "本机号码登录失败，请使用其他方式登录");
        }
    }
}
