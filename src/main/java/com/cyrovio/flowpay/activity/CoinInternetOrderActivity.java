package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.UserAssertInfo;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.shareFlow.ShareFlowManager;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.DialogHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

public class CoinInternetOrderActivity extends SecondLevelActivity {

    public static String payFailAction = "payFail";
    public static String paySuccessAction = "paySuccess";
    private Context context;

    private TextView originalPriceView;
    private TextView orderSpecificationView;
    private TextView numberCopyView;
    private TextView accountView;
    private Button payButton;

    private Dialog payFailDialog;
    private Dialog payConfirmDialog;
    private Dialog paySuccessDialog;

    private int originalPrice = -1;
    private int discountPrice = -1;
    private int flow = -1;
    private String orderSpecification;
    private UserAssertInfo userAssertInfo;
    private Random random = new Random();

    public static void start(Context context, int originalPrice, int discountPrice, int flow, String orderSpecification) {
        Intent intent = new Intent(context, CoinInternetOrderActivity.class);
        intent.putExtra("originalPrice",originalPrice);
        intent.putExtra("discountPrice",discountPrice);
        intent.putExtra("flow",flow);
        intent.putExtra("orderSpecification",orderSpecification);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_coin_internet_order);
        readIntent();
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(payFailAction);
    }

    private void readIntent() {
        if (null != getIntent()) {
            originalPrice = getIntent().getIntExtra("originalPrice",-1);
            discountPrice = getIntent().getIntExtra("discountPrice",-1);
            flow = getIntent().getIntExtra("flow",-1);
            orderSpecification = getIntent().getStringExtra("orderSpecification");
        }
        loadUserAssertInfo();
    }

    private void initViews() {
        HeadView titleBar = new HeadView(this);
        titleBar.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(payFailAction);
                finish();
            }
        });
        titleBar.h_title.setText(getString(R.string.flow_specification));
        titleBar.h_right.setVisibility(View.GONE);

        originalPriceView = (TextView) findViewById(R.id.originalPrice);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orderSpecificationView = (TextView) findViewById(R.id.order_specification);
        numberCopyView = (TextView) findViewById(R.id.number_copy);
        accountView = (TextView) findViewById(R.id.account);
        payButton = (Button) findViewById(R.id.payBtn);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAssertInfo == null || userAssertInfo.getCoin() < discountPrice) { // 牛币不足（购买牛币）
                    // 埋点
                    StatUtils.trackCustomEvent(context, "share_flow_buy_coin", null);
                    BrowserTaskBean tBrowserTaskBean = new BrowserTaskBean();

                    tBrowserTaskBean.linkUrl = "https://gift.example/portal/giftBag/homeList.do";
                    BrowserLauncher.getInstance().openBrowser(context, new UniversalBrowserController(), tBrowserTaskBean, UniversalBrowserController.class.getSimpleName());
                    EventBus.getDefault().post(payFailAction);
                    finish();
                } else { // 牛币足够
                    showPayConfirmDialog(AppApplication.account.getUserName(), String.valueOf(discountPrice), String.valueOf(flow));
                }
            }
        });

        if (AppApplication.account == null
                || userAssertInfo == null || originalPrice == -1 || discountPrice == -1 || flow == -1
                || TextUtils.isEmpty(orderSpecification)) {
            payButton.setBackgroundResource(R.drawable.commonwidget_btn_unable);
            payButton.setEnabled(false);
        } else {
            originalPriceView.setText((originalPrice + "牛"));
            orderSpecificationView.setText(orderSpecification);
            accountView.setText(AppApplication.account.getUserName());
            int copy = random.nextInt(8000) + 1000;
            numberCopyView.setText("限量：" + copy + "/10000份");
            if (userAssertInfo.getCoin() >= discountPrice) {
                StatUtils.trackCustomEvent(context, "share_flow_coin_enough", null);
                payButton.setText("支付" + discountPrice + "牛");
            } else {
                StatUtils.trackCustomEvent(context, "share_flow_coin_not_enough", null);
                payButton.setText("牛币不足(购买牛币)");
            }
        }
    }

    private void loadUserAssertInfo() {
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken) || TextUtils.isEmpty(AppApplication.account.userId)) {
            return;
        }
        try {
            userAssertInfo = (UserAssertInfo) PrefsHelper.loadCommonObject(UserAssertInfo.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void showPayConfirmDialog(final String userName, String discountPrice, String flow) {
        if (null == payConfirmDialog) {
            payConfirmDialog = DialogHelper.showShareFlowPayDialog(context, userName, discountPrice, flow, true, R.style.freeflow_Dialog, -1, -2, Gravity.BOTTOM, new DialogHelper.DialogClickListener() {
                @Override
                public void onConfirm(View view, Dialog dialog) {
                    StatUtils.trackCustomEvent(context, "share_flow_pay_confirm", null);
                    requestPay(dialog,userName);
                }

                @Override
                public void onCancel(View view, Dialog dialog) {
                    StatUtils.trackCustomEvent(context, "share_flow_pay_cancel", null);
                    payConfirmDialog = null;
                    dialog.dismiss();
                }
            });
            payConfirmDialog.setCanceledOnTouchOutside(false);
            payConfirmDialog.setCancelable(false);
        } else {
            payConfirmDialog.show();
        }
    }

    private void showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            paySuccessDialog = DialogHelper.showOrderSuccessDialog(context, R.style.myDialog, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics()), Gravity.CENTER);
            paySuccessDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            paySuccessDialog = null;
                            EventBus.getDefault().post(paySuccessAction);
                            finish();
                        }
                    });
            paySuccessDialog.setCancelable(false);
            paySuccessDialog.setCanceledOnTouchOutside(false);
        } else {
            paySuccessDialog.show();
        }
    }

    private void requestPay(final Dialog dialog,String userName) {
        ShareFlowManager.getInstance().payWithCoin(((BaseActivity)context).getAutoCancelController(),userName, 0, new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                StatUtils.trackCustomEvent(context, "share_flow_pay_success", null);
                dialog.dismiss();
                payConfirmDialog = null;
                showPaySuccessDialog();
            }

            @Override
            public void onError(Exception e, int i) {
                StatUtils.trackCustomEvent(context, "share_flow_pay_fail", null);
                dialog.dismiss();
                payConfirmDialog = null;
                String errorInfo = "";
                if (e instanceof FPAPIException) {
                    String retMsg = ((FPAPIException) e).getMessage();
                    if (!TextUtils.isEmpty(retMsg)) {
                        errorInfo = retMsg;
                    } else {
                        errorInfo = "服务器开小差了，请重新支付或稍后重试，也可以联系客服";
                    }
                } else {
                    errorInfo = "服务器开小差了，请重新支付或稍后重试，也可以联系客服";
                }
                showPayFailDialog(errorInfo);
            }
        });
    }

    private void showPayFailDialog(final String errorInfo) {
        if (payFailDialog == null) {
            payFailDialog = DialogHelper.showOrderFailDialog(context, R.style.myDialog, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics()), -2, Gravity.CENTER, new DialogHelper.DialogClickListener() {
                @Override
                public void onConfirm(View view, Dialog dialog) {
                    StatUtils.trackCustomEvent(context, "share_flow_pay_fail_returnToMain", null);
                    dialog.dismiss();
                    payFailDialog = null;
                    showPayConfirmDialog(AppApplication.account.getUserName(), String.valueOf(discountPrice), String.valueOf(flow));
                }

                @Override
                public void onCancel(View view, Dialog dialog) {
                    StatUtils.trackCustomEvent(context, "share_flow_pay_fail_cancel", null);
                    dialog.dismiss();
                    payFailDialog = null;
                }
            });
            ((TextView) payFailDialog.findViewById(R.id.order_fail_msg)).setText(errorInfo);
            payFailDialog.setCanceledOnTouchOutside(false);
            payFailDialog.setCancelable(false);
        } else {
            payFailDialog.show();
        }
    }
}
