package com.cyrovio.flowpay.universalBrowser.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.LoginTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.bean.SignBrowserTaskBean;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

public class SignInBrowserController extends UniversalBrowserController {

    private Dialog errorDialog;
    private boolean registeredToday;
    private boolean signInProcessing = false;
    private boolean pageFinished = false;

    @Override
    public void onLoad() {
        if (!signInProcessing) {
            signInProcessing = true;
            //客户端判断今日是否有签到
            if (registeredToday) {
                ToastUtils.showShort(context, context.getResources().getString(R.string.already_register_today));
            } else {
                signIn();
            }
        }
    }

    @Override
    public void onRetry() {
        signIn();
    }

    @Override
    public void onWebLoaded() {
        signIn();
    }

    @Override
    public void onPause() {
        signIn();
    }

    private void signIn() {
        SignBrowserTaskBean signBean = (SignBrowserTaskBean) this.taskBean;
        LoginTask task = new LoginTask(((BaseActivity) context).getAutoCancelController(), context, signBean.signToken, new LoginTask.LoginCallback() {
            @Override
            public void onSuccess(final LoginSignBaseResponse response) {
                if (response != null) {
                    Intent intent = new Intent("CalendarSignLoginAction");
                    StatUtils.trackCustomEvent(context, "adpromotion_to_sign", null);
                    context.sendBroadcast(intent);
                    if (response.getCoin() == 0
                            && response.getExp() == 0
                            && response.getSpCoin() == 0
                            && response.getSpFlow() == 0) {
                        ToastUtils.showShort(context, response.msg);
                    } else {
                        DialogFactory.showSignLoginDialog(context,
                                R.style.myDialog,
                                response, true, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                                new DialogFactory.SignLoginListener() {
                                    @Override
                                    public void onSignClicked(View v, Dialog dialog) {
                                        CommonShareActivity.startShare(context,
                                                response.getShareIconUrl(),
                                                response.getShareMsg(),
                                                response.getShareTitle(),
                                                response.getShareUrl());
                                    }

                                    @Override
                                    public void onCouponClicked(View v, Dialog dialog) {
                                        if (!TextUtils.isEmpty(response.getTicket())) {
                                            String name = context.getResources().getString(R.string.promotion_ticket);
                                            BrowserTaskBean taskBean = new BrowserTaskBean();
                                            taskBean.linkUrl = name;
                                            taskBean.name = "我的优惠券";
                                            BrowserLauncher.getInstance().open(context, new SignLoginFinishController(), taskBean, SignLoginFinishController.class.getSimpleName());
                                        }
                                        ((BaseActivity) context).finish();
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                if (errorCode == -390) {
                    webView.toVoiceCodeBaseActivity(0, TextUtils.isEmpty(errorInfo) ? "" : errorInfo, 3901);
                } else if (errorCode == -293) {
                    if (!pageFinished) {
                        webView.toPathVerifyActivity("1", 4001);
                    }
                } else {
                    if (errorDialog == null) {
                        errorDialog = DialogFactory.showSignLoginErrorDialog(context,
                                errorInfo,
                                R.style.myDialog, true, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                                new DialogFactory.SignLoginListener() {
                                    @Override
                                    public void onSignClicked(View v, Dialog dialog) {
                                        dialog.dismiss();
                                        signIn();
                                    }

                                    @Override
                                    public void onCouponClicked(View v, Dialog dialog) {
                                    }
                                });
                    }
                    if (errorDialog != null && !errorDialog.isShowing()) {
                        errorDialog.show();
                    }
                }
            }
        });
        task.execute();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        pageFinished = true;
    }
}
