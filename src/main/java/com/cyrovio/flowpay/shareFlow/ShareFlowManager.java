package com.cyrovio.flowpay.shareFlow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cn21.flowcon.vpn.ICGProxyException;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.CoinInternetView;

/**
 * 牛币上网：把定向流量 VPN 的状态显示在首页入口上，处理入口点击和牛币支付
 */
public class ShareFlowManager {

    private static ShareFlowManager instance;

    private Activity activity;
    private CoinInternetView view;
    private int coins;

    public ShareFlowManager(Activity activity, CoinInternetView view) {
        this.activity = activity;
        this.view = view;
        instance = this;
        onVpnStage(ICGVpnProxyManager.getInstance().getManagerStage());
    }

    public static synchronized ShareFlowManager getInstance() {
        if (instance == null) {
            instance = new ShareFlowManager(null, null);
        }
        return instance;
    }

    /** 退出登录或切换账号：关闭牛币上网并清掉状态 */
    public static void clearShareFlowState() {
        if (ICGVpnProxyManager.getInstance().getManagerStage() == ICGVpnProxyManager.FC_STAGE_OPEN) {
            ICGVpnProxyManager.getInstance().stopAgentVpn();
        }
        if (instance != null) {
            instance.coins = 0;
            instance.show(-1, "");
        }
    }

    private void show(int status, String text) {
        if (view != null) {
            view.setViewStatus(AppApplication.account == null ? -1 : status, text);
        }
    }

    public void updateCoins(int coins, int flow) {
        this.coins = coins;
    }

    public void updateCoinsState(int coins, int flow) {
        updateCoins(coins, flow);
        onVpnStage(ICGVpnProxyManager.getInstance().getManagerStage());
    }

    public void onVpnStage(int stage) {
        if (stage == ICGVpnProxyManager.FC_STAGE_OPEN) {
            show(2, "牛币上网已开启");
        } else if (stage == ICGVpnProxyManager.FC_STAGE_WIFI) {
            show(0, "WiFi下无需牛币上网");
        } else {
            show(0, "牛币上网");
        }
    }

    public void onVpnException(String errorCode) {
        show(0, "牛币上网");
        if (activity != null) {
            ToastUtils.showShort(activity, "牛币上网开启失败(" + errorCode + ")");
        }
    }

    public void onAuthorizeDenied() {
        show(0, "牛币上网");
        if (activity != null) {
            ToastUtils.showShort(activity, "未授权，无法开启牛币上网");
        }
    }

    public void onOrderUpdate(Bundle data) {
        onVpnStage(ICGVpnProxyManager.getInstance().getManagerStage());
    }

    public void onFlowUpdate(int coins, Bundle data) {
        this.coins = coins;
        String remain = data == null ? null : data.getString(ICGVpnProxyManager.DATA_VPN_MONTH_REMAIN);
        if (view != null && !TextUtils.isEmpty(remain)) {
            view.setRemainText("，本月剩余" + remain);
        }
    }

    /** 入口点击：已开启则关闭，否则开启 */
    public void onCoinClicked(int coins) {
        this.coins = coins;
        if (activity == null || !AppCommonUtils.checkLogin(activity, null)) {
            return;
        }
        ICGVpnProxyManager manager = ICGVpnProxyManager.getInstance();
        if (manager.getManagerStage() == ICGVpnProxyManager.FC_STAGE_OPEN) {
            manager.stopAgentVpn();
        } else if (coins <= 0) {
            ToastUtils.showShort(activity, "牛币不足，先去赚牛币吧");
        } else if (manager.getManagerStage() == ICGVpnProxyManager.FC_STAGE_NO_ORDER) {
            show(1, "牛币上网开启中");
            payWithCoin(null, AppApplication.account.userName, 0, new ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) {
                    ICGVpnProxyManager.getInstance().beginAgentVpn();
                }

                @Override
                public void onError(Exception e, int state) {
                    onVpnException(e instanceof ICGProxyException ? ((ICGProxyException) e).getExceptionCode() : ICGVpnProxyManager.EXCEPTION_CODE_ORDER);
                }
            });
        } else {
            show(1, "牛币上网开启中");
            manager.beginAgentVpn();
        }
    }

    /** 用牛币购买上网流量：向定向流量平台下单并准备代理 */
    public void payWithCoin(AutoCancelController controller, final String userName, int type,
                            final ResultCallback<BaseResponse> callback) {
        new BaseAsyncTask<Void, Void, Exception>(controller) {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    ICGVpnProxyManager manager = ICGVpnProxyManager.getInstance();
                    String order = manager.requestOrdersData(AppApplication.account.accessToken, userName);
                    manager.setProxyPrepare(false, order, userName);
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                if (e == null) {
                    callback.onSuccess(new BaseResponse());
                } else {
                    callback.onError(e, -1);
                }
            }
        }.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public void release() {
        activity = null;
        view = null;
    }
}
