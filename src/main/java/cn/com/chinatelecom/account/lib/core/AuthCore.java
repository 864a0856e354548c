package cn.com.chinatelecom.account.lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.auth.PreCodeListener;
import cn.com.chinatelecom.account.lib.crypto.DigestUtils;
import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.bean.AuthResult;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.PreGetMobileResModel;
import cn.com.chinatelecom.account.lib.bean.QQVerifyResult;
import cn.com.chinatelecom.account.lib.bean.QueryUserInfoResult;
import cn.com.chinatelecom.account.lib.model.UploadMessage;
import cn.com.chinatelecom.account.lib.bean.WeChatVerifyResult;
import cn.com.chinatelecom.account.lib.bean.WeiboVerifyResult;
import cn.com.chinatelecom.account.lib.utils.NetworkUtils;
import cn.com.chinatelecom.account.lib.StateCodeDescription;

import java.util.List;

public class AuthCore extends AsyncBase {
    UploadMessage uploadMessage = new UploadMessage();

    public void preGetMobile(final Context context, final String appId, final String appSecret,
                             final String extra, final PreCodeListener listener) {
        if (listener == null) {
            return;
        }

        if (context == null && listener != null) {
            listener.onFail(-8102, StateCodeDescription.getCodeDescription(-8102));
            return;
        }

        doPreGetMobile(context, appId, appSecret, extra, listener, null);
    }

    public void preGetMobileCallback(final Context context, final String appId, final String appSecret,
                                     final AuthCallback callback) {
        if (callback == null) {
            return;
        }

        if (context == null && callback != null) {
            callback.onFailure();
            return;
        }

        doPreGetMobile(context, appId, appSecret, "dl", null, callback);
    }

    private void doPreGetMobile(final Context context, final String appId, final String appSecret,
                                final String extra, final PreCodeListener listener,
                                final AuthCallback callback) {
        uploadMessage = new UploadMessage();

        if (!NetworkUtils.isNetworkConnected(context)) {
            if (listener != null) {
                listener.onFail(-8100, StateCodeDescription.getCodeDescription(-8100));
            }
            if (callback != null) {
                callback.onFailure();
            }
        } else if (NetworkUtils.isActiveNetworkMobile(context)) {
            PreGetMobileResModel resModel = requestPreGetMobile(context, appId, appSecret, extra, false, null);
            if (uploadMessage != null) {
                uploadMessage.isSwitch = "0";
            }

            handlePreGetMobileResult(context, appId, appSecret, resModel, null, listener, callback);
        } else {
            if (uploadMessage != null) {
                uploadMessage.isSwitch = "1";
            }
            // switch to the cellular network before requesting
            String routeUrl = AuthApi.routeUrl;
            NetworkRouter router = new NetworkRouter();
            router.requestNetwork(context, routeUrl, new NetworkPreGetListener(this,
                    router, context, appId, appSecret, extra, listener, callback));
        }
    }

    void handlePreGetMobileResult(Context context, String appId, String appSecret,
                                  PreGetMobileResModel resModel, Network network,
                                  PreCodeListener listener, AuthCallback callback) {
        if (listener != null) {
            if (resModel != null) {
                if (resModel.result == 0) {
                    listener.onSuccess(resModel.result, resModel.accessCode,
                            resModel.msg, resModel.operatorType);
                } else {
                    listener.onFail(resModel.result, resModel.msg);
                }
            } else {
                listener.onFail(-8102, StateCodeDescription.getCodeDescription(-8102));
            }
        } else if (resModel == null && callback != null) {
            callback.onReport(uploadMessage);
            callback.onFailure();
        } else {
            try {
                if (uploadMessage != null && resModel != null) {
                    uploadMessage.codeResult = Integer.toString(resModel.result);
                    uploadMessage.codeMsg = resModel.msg;
                    uploadMessage.code = resModel.accessCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onReport(uploadMessage);
            }
            fetchAuthResult(context, appId, appSecret, resModel, network, callback);
        }
    }

    PreGetMobileResModel requestPreGetMobile(final Context context, final String appId,
                                             final String appSecret, final String extra, boolean routed,
                                             Network network) {
        try {
            String nonce = DigestUtils.digest(appSecret + System.currentTimeMillis());

            PreGetMobileResModel resModel = AuthApi.preGetMobile(context, appId, appSecret,
                    nonce, extra, routed, network);

            if (resModel != null && resModel.result == 0) {
                return resModel;
            }

            if (resModel != null && resModel.result == 30002) {
                if (resModel.urls != null && !resModel.urls.isEmpty()) {
                    return tryPreGetMobileUrls(context, appId, appSecret,
                            resModel.urls, nonce, routed, network);
                }
            } else if (resModel != null) {
                return resModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void fetchAuthResult(Context context, String appId, String appSecret,
                                 PreGetMobileResModel preGetResult, Network network,
                                 AuthCallback callback) {
        AuthResultBean authResult = null;
        if (preGetResult != null && preGetResult.result == 0) {
            String accessCode = preGetResult.accessCode;
            if (!TextUtils.isEmpty(accessCode)) {
                authResult = AuthApi.requestAuthResult(context, appId, appSecret, accessCode, true,
                        network);
                reportConfirmCode(context, appId, appSecret, authResult);
            }
        }

        if (authResult != null && authResult.result == 0
                && !TextUtils.isEmpty(authResult.accessToken)) {
            if (callback != null) {
                callback.onSuccess(authResult);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    private PreGetMobileResModel tryPreGetMobileUrls(Context context, String appId,
                                                     String appSecret, List<String> urls,
                                                     String nonce, boolean routed,
                                                     Network network) {
        PreGetMobileResModel resModel;
        for (int i = 0; i < urls.size(); i++) {
            try {
                String url = urls.get(i);
                if (!TextUtils.isEmpty(urls.get(i)) && context != null && routed
                        && Build.VERSION.SDK_INT < 21) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mobileNet = connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE_HIPRI);

                    if (mobileNet.getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                        connectivityManager.requestRouteToHost(
                                ConnectivityManager.TYPE_MOBILE_HIPRI,
                                NetworkRouter.ipToInt(NetworkRouter.extractHost(url)));
                    }
                }

                resModel = AuthApi.preGetMobileWithUrl(context,
                        appId, appSecret, urls.get(i), nonce, network);
                if (resModel != null) {
                    return resModel;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private void reportConfirmCode(Context context, String appId, String appSecret,
                                   AuthResultBean authResult) {
        if (authResult != null && authResult.result == 0) {
            String confirmCode = authResult.confirmCode;
            if (!TextUtils.isEmpty(confirmCode)) {
                execute(new ConfirmCodeTask(this, context, appId, appSecret, confirmCode));
            }
        }
    }

    public static AuthResult loginWithPassword(Context context, String appId,
                                               String appSecret, String account, String pwd) {
        AuthResult result = new AuthResult();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            result = AuthApi.loginWithPassword(context, appId, appSecret, account, pwd);
        } else {
            result.result = -7998;
            result.msg = "账号或密码不能为空";
        }
        return result;
    }


    public static String getAuthData(Context context, String appId, String appSecret,String data ,String extParams) {

        return AuthApi.getAuthData(context, appId, appSecret,data,extParams);
    }


    public static AuthResult loginWithSmsCode(Context context, String appId,
                                              String appSecret, String account, String smsCode) {
        AuthResult result = new AuthResult();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(smsCode)) {
            result = AuthApi.loginWithSmsCode(context, appId, appSecret, account, smsCode);
        } else {
            result.result = -7998;
            result.msg = "账号或验证码不能为空";
        }

        return result;
    }

    public static QueryUserInfoResult queryUserInfo(Context context, String appId,
                                                    String appSecret, String accessToken) {
        QueryUserInfoResult result = new QueryUserInfoResult();
        if (TextUtils.isEmpty(accessToken)) {
            result.result = -7998;
            result.msg = "accessToken不能为空";
        } else {
            result = AuthApi.queryUserInfo(context, appId, appSecret, accessToken);
        }
        return result;
    }


    public static WeChatVerifyResult verifyWeChat(Context context, String appId,
                                                  String appSecret, String weChatToken, String openId) {
        WeChatVerifyResult result = new WeChatVerifyResult();
        if (!TextUtils.isEmpty(weChatToken) && !TextUtils.isEmpty(openId)) {
            result = AuthApi.verifyWeChat(context, appId, appSecret, weChatToken, openId);
        } else {
            result.result = -7998;
            result.msg = "参数不能为空";
        }
        return result;
    }


    public static WeChatVerifyResult verifyWeChatWithSecret(Context context, String appId,
                                                            String appSecret, String weChatToken, String openId,String secret) {
        WeChatVerifyResult result = new WeChatVerifyResult();
        if (!TextUtils.isEmpty(weChatToken) && !TextUtils.isEmpty(openId)) {
            result = AuthApi.verifyWeChatWithSecret(context, appId, appSecret, weChatToken, openId,secret);
        } else {
            result.result = -7998;
            result.msg = "参数不能为空";
        }
        return result;
    }

    public static QQVerifyResult verifyQQ(Context context, String appId,
                                          String appSecret, String qqToken) {
        QQVerifyResult result = new QQVerifyResult();
        if (TextUtils.isEmpty(qqToken)) {
            result.result = -7998;
            result.msg = "参数不能为空";
        } else {
            result = AuthApi.verifyQQ(context, appId, appSecret, qqToken);
        }
        return result;
    }


    public static WeiboVerifyResult verifyWeibo(Context context, String appId,
                                          String appSecret, String weiboToken) {
        WeiboVerifyResult result = new WeiboVerifyResult();
        if (TextUtils.isEmpty(weiboToken)) {
            result.result = -7998;
            result.msg = "参数不能为空";
        } else {
            result = AuthApi.verifyWeibo(context, appId, appSecret, weiboToken);
        }
        return result;
    }

}
