package cn.com.chinatelecom.account.lib.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.chinatelecom.account.lib.StateCodeDescription;
import cn.com.chinatelecom.account.lib.core.AsyncBase;
import cn.com.chinatelecom.account.lib.core.AuthCore;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;
import cn.com.chinatelecom.account.lib.ui.AuthActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 天翼账号认证 SDK 入口
 */
public class CtAuth {
    private static CtAuth instance;
    private static CtListener loginListener;
    Context context;
    String appId;
    String appSecret;

    public static synchronized CtAuth getInstance() {
        if (instance == null) {
            instance = new CtAuth();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        init(context, appId, "");
    }

    public void init(Context context, String appId, String appSecret) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * 预取号：在数据网络下取得本机号码的 accessCode
     */
    public void requestPreCode(final PreCodeListener listener) {
        AsyncBase.execute(new Runnable() {
            @Override
            public void run() {
                new AuthCore().preGetMobile(context, appId, appSecret, "", listener);
            }
        });
    }

    /**
     * 打开网关登录页，结果经 listener 返回
     */
    public void openAuthActivity(Context ctx, ArrayList<String> loginList, CtListener listener) {
        loginListener = listener;
        Intent intent = new Intent(ctx, AuthActivity.class);
        intent.putExtra("appId", appId);
        intent.putExtra("appSecret", appSecret);
        intent.putStringArrayListExtra("loginList", loginList);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * 登录页结束时的结果；otherLogin 表示用户选择了其他登录方式
     */
    public static void setLoginResult(AuthResultModel result, boolean otherLogin) {
        CtListener listener = loginListener;
        loginListener = null;
        if (listener != null) {
            listener.onCallBack(otherLogin || result == null
                    ? StateCodeDescription.setResultCodeAndMsg(new JSONObject(), -7006)
                    : result.toJSONObject());
        }
    }
}
