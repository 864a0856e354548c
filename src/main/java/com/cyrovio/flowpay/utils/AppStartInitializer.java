package com.cyrovio.flowpay.utils;

import android.content.Context;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.CoinCampaignContent.CoinTaskContentFragment;
import com.cyrovio.flowpay.CoinCampaignContent.FinanceCoinTaskContentFragment;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.DynamicFragmentNative;
import com.cyrovio.flowpay.activity.fragment.EarnFlowMainFragment;
import com.cyrovio.flowpay.activity.fragment.WalletMainFragment;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.task.LocalCountTask;

public class AppStartInitializer {

    /**
     * 将各主界面标记为需要刷新，并异步获取计数，完成后通知赚流量界面刷新
     */
    public static void prepareMainScreens(Context context) {
        DynamicFragmentNative.needRefresh = true;
        WalletMainFragment.needRefresh = true;
        EarnFlowMainFragment.needRefreshOnResume = true;
        FinanceCoinTaskContentFragment.needReload = true;
        CoinTaskContentFragment.reloadOnResume = true;
        AppCommonUtils.putBooleanPreference(context, AppConstants.freshFirstGuideText, true);

        LocalCountTask task = new LocalCountTask(((BaseActivity) context).getAutoCancelController(),
                new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer e) {
                        AppConstants.errorCount = e;
                        if (AppApplication.instance != null) {
                            EarnFlowMainFragment.sendRefreshBroadcast(AppApplication.instance);
                        }
                    }

                    @Override
                    public void onError(Exception e, int code) {

                    }
                });

        task.executeOnExecutor(AppApplication.instance.getSerialPool());
    }

}
