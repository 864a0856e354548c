/*
 * Confirms a phone-fare exchange paid in coins, topping up any shortfall through a chosen payment
 * channel before the exchange is submitted. loadIntentData reads the fare type, provider and coin
 * balance from the launching intent, computes the discounted coin price and sets coinEnough; the
 * confirm button then either submits RechargeTask directly or opens the payment dialog. Picking a
 * method creates a recharge order for the missing coins, and its callback hands the order to a
 * background Alipay thread, an external payment activity or a WeChat request. Each success path
 * (Handler message, onActivityResult, EventBus event) sets paySuccess and resubmits the exchange,
 * whose callback opens the trace screen or routes the known error codes.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.RechargeTask;
import com.cyrovio.flowpay.task.CreateRechargeOrderTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FareType;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.data.phoneFareRechargeInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WXPayEntryActivity;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeTeleFareConfirm extends SecondLevelActivity{

    /**
     * ButterKnife fills these views in onCreate, so they are null until bind runs.
     */
    @BindView(R.id.exchange_telefare_numble) TextView mExchangePhone;
    @BindView(R.id.exchange_telefare_dhj) TextView mExchangeNeedFlow;
    @BindView(R.id.exchange_telefare_price) TextView mExchangePrice;
    @BindView(R.id.exchange_telefare_provider) TextView mExchangePosition;
    @BindView(R.id.exchange_telefare_confirm) Button mExchangeButton;
    @BindView(R.id.rl_page_exception) ExceptionView mErrorView;

    private HeadView headView;
    private Context context;

    /**
     * Coin price after discount; stays 0 when the intent carries no fare type.
     */
    private int exchangeFlow = 0;
    /**
     * Coins still missing, set only when the balance is short; it becomes the amount of the
     * recharge order in startPay.
     */
    private int coinDiff;
    private float payAmount;

    private FareType fareType;
    private String provider;
    private int leftCoin;

    /**
     * Read once, when the activity object is built, from the shared account.
     */
    private String userName = AppApplication.account.userName;
    /**
     * Defaults to false, so without a fare type a confirm click opens the payment dialog.
     */
    private boolean coinEnough;
    /**
     * Set by every successful payment path and passed to RechargeTask so the exchange is sent as
     * already topped up.
     */
    private boolean paySuccess = false;

    /**
     * Non-null only while the dialog exists; the dismiss listener resets it so showPayDialog can
     * build a new one.
     */
    private Dialog payDialog;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_tele_check);
        // Must be set before loadIntentData, which uses context for strings and the WeChat API.
        context = ExchangeTeleFareConfirm.this;
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive WeChat results; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initHeadView();
        loadIntentData();

    }



    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.m_head_left:
                    ExchangeTeleFareConfirm.this.finish();
                    break;

                case R.id.exchange_telefare_confirm:

                    // Enough coins or a shortfall already paid submits the exchange; otherwise the
                    // user must first pay for the missing coins.
                    if(coinEnough){
                        startExchange(paySuccess);
                    }else{
                        if(paySuccess){
                            startExchange(paySuccess);
                        }else{
                            // 开启切换动画
                            AppCommonUtils.playEnterAnimation(ExchangeTeleFareConfirm.this);

                            showPayDialog();
                        }
                    }

                    break;

            }

        }
    };

    private void initHeadView(){
        headView = new HeadView(this);
        headView.h_title.setText(getResources().getString(R.string.exchange_flow_info_comfirm));
        headView.h_left.setOnClickListener(clickListener);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);

        mErrorView.setOnClickListener(clickListener);
        mExchangeButton.setOnClickListener(clickListener);
    }

    private void loadIntentData(){
        Intent intent = getIntent();
        fareType = (FareType) intent.getSerializableExtra("fareType");
        provider = getIntent().getStringExtra("provider");
        leftCoin = getIntent().getIntExtra("leftcoin", 0);

        mExchangePhone.setText(AppApplication.account.userName);

        if(fareType != null){
            // A discount of 100 keeps the full price; otherwise integer division truncates, e.g.
            // discount 95 and 33 needed gives 3135 / 100 = 31.
            if(fareType.getDiscount() == 100){
                exchangeFlow = fareType.getNeedFlow();
            }else{
                exchangeFlow = fareType.getDiscount() * fareType.getNeedFlow() / 100;
            }

            mExchangeNeedFlow.setText("兑换价" + exchangeFlow + "牛");
            mExchangePrice.setText(fareType.getPrice() + "元话费");

            mExchangePosition.setText(provider);

            // 判断牛币是否够用
            if(leftCoin < exchangeFlow){
                coinEnough = false;

                updatePayAmount(exchangeFlow, leftCoin);

            }else{
                coinEnough = true;
                mExchangeButton.setText(context.getResources().getString(R.string.makesure_niub_exchange));
            }
        }

        // The WeChat API is created and registered even without a fare type, so WxPayCallback can
        // rely on it later.
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.sourceTag, true);
        wxApi.registerApp(AppConstants.sourceTag);

    }



    // 根据缺少的牛币数计算实际要支付的金额
    private void updatePayAmount(int need, int left){

        // Example: need 120, left 70 gives coinDiff 50 and payAmount 50 × 0.2 = 10.0, which
        // formatDecimal renders on the button.
        coinDiff = need - left;

        payAmount = coinDiff * 0.2f;

        // 更新按钮上的实际支付金额
        mExchangeButton.setText("支付" + AppCommonUtils.formatDecimal(payAmount) + "元兑换");
    }


    /**
     * Sends the coin price and fare type id as strings on the network pool; fareType is
     * dereferenced here, so it needs a fare type from the intent.
     */
    private void startExchange(boolean isPaySuccess) {
        new RechargeTask(getAutoCancelController(), context, userName,
                "" + exchangeFlow, "" + fareType.getTypeId(),  isPaySuccess, new ExchangeResultCallback())
                .executeOnExecutor(AppApplication.instance.getNetworkPool());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // When the payment activity returns a non-empty result string it is shown before the
        // result code is examined.
        if (requestCode == AlipayHelper.payRequestCode
                && intent != null
                && !TextUtils.isEmpty(intent.getExtras().getString(
                "result"))) {
            ToastUtils.showShort(context, intent.getExtras().getString("result"));
        }

        switch (resultCode) {
            case RESULT_OK:
                // 3902 is the request code passed to VoiceCodeBaseActivity on error -390, so an OK
                // result here retries the exchange or asks for payment again.
                if (requestCode == 3902) {

                    if (coinEnough || paySuccess) {
                        startExchange(paySuccess);
                    } else {
                        // 开启切换动画
                        AppCommonUtils.playEnterAnimation(ExchangeTeleFareConfirm.this);

                        showPayDialog();
                    }

                } else if (requestCode == AlipayHelper.payRequestCode) {
                    // An OK result from the payment activity counts as a paid shortfall, so the
                    // exchange is resubmitted and the button reverts to the coin confirmation
                    // text.
                    paySuccess = true;
                    startExchange(paySuccess);

                    mExchangeButton.setText(context.getResources().getString(R.string.makesure_niub_exchange));
                }
                break;
        }
    }


    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = DialogFactory.showPayMethodDialog(context, false,
                    R.style.upwardDialog, -1, -2, Gravity.BOTTOM, new DialogFactory.DialogActionListener() {

                                @Override
                                public void positiveClicked(View v, Dialog dialog) {
                                    // The clicked view's id selects the payment method code passed
                                    // to startPay; the dismissal after the switch closes the
                                    // dialog on every branch.
                                    switch (v.getId()) {
                                        case R.id.pay_wx:
                                            startPay(4);
                                        case R.id.pay_cancel:
                                            dialog.dismiss();
                                            break;

                                        case R.id.pay_fzf:
                                            startPay(2);
                                            break;

                                        case R.id.pay_zfb:
                                            startPay(1);
                                            break;
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void negativeClicked(View v, Dialog dialog) {
                                    dialog.dismiss();

                                }
                            });

            // The exit animation pairs with the enter animation played before showPayDialog, and
            // clearing the field lets the next click create a fresh dialog.
            payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 关闭切换动画
                    AppCommonUtils.playExitAnimation(ExchangeTeleFareConfirm.this);
                    payDialog = null;
                }
            });
        }
    }


    /**
     * Codes 1, 2 and 4 each create an order for coinDiff with a different callback; any other code
     * does nothing.
     */
    private void startPay(int payMethod) {
        switch (payMethod) {
            case 1:
                new CreateRechargeOrderTask(getAutoCancelController(), context,
                        1, 0, AppApplication.account.getUserName(), coinDiff + "", "", "", "",
                        new AlipayCallback())
                        .executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
            case 2:
                new CreateRechargeOrderTask(getAutoCancelController(), context,
                        2, 0, AppApplication.account.getUserName(), coinDiff + "", "", "", "",
                        new OrderPayCallback())
                        .executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;

            case 4:
                new CreateRechargeOrderTask(getAutoCancelController(), context,
                        4, 0, AppApplication.account.getUserName(), String.valueOf(coinDiff), "", "", "",
                        new WxPayCallback())
                        .executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
        }
    }


    /**
     * PayTask.pay blocks until the payment finishes, so it runs on its own thread and posts the
     * raw result string as message 1 to handler.
     */
    private void startAlipayPay(final RechargeOrder order) {
        final String payInfo = order.getPayInfo();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ExchangeTeleFareConfirm.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Errors thrown while launching the external payment are caught and shown as a toast; its
     * outcome arrives later through onActivityResult.
     */
    private void startOtherPay(RechargeOrder order) {
        final String payInfo = order.getPayInfo();

        try {
            new AlipayHelper(this).launchPay(payInfo);
        } catch (Exception e) {
            ToastUtils.showShort(this, getString(R.string.epay_error));
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the success value acts; any other WeChat result leaves the screen unchanged so the user
     * can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WXPayResult result) {
        if(this == null){
            return;
        }

        switch (result) {
            case success:
                paySuccess = true;
                startExchange(paySuccess);
                mExchangeButton.setText(context.getResources().getString(R.string.makesure_niub_exchange));
                break;
        }
    }



    /**
     * The Handler is created with the activity, so handleMessage runs on that thread and can
     * update views.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the string that PayTask returned on the background thread.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        StatUtils.trackCustomEvent(ExchangeTeleFareConfirm.this, "coin_not_enough_tele_success", null);
                        paySuccess = true;
                        startExchange(paySuccess);

                        mExchangeButton.setText(context.getResources().getString(R.string.makesure_niub_exchange));

                        ToastUtils.showShort(context, "支付成功");

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort(context, "支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showShort(context, "支付失败");

                        }
                    }
                    break;
                }
                case 2: {
                    // Message 2 shows its payload as a toast.
                    ToastUtils.showShort(context, "检查结果为：" + msg.obj);
                    break;
                }

                default:
                    break;
            }
        }
    };



    /**
     * Handles the outcome of RechargeTask, the final step after any top-up.
     */
    public class ExchangeResultCallback implements RechargeTask.RechargeCallback{

        @Override
        public void onRechargeSucceeded(phoneFareRechargeInfo rechargeInfo) {
            // A null result leaves the screen open without any message.
            if(rechargeInfo != null){
                StatUtils.trackCustomEvent(context, "coin_enough_tele_success", null);

                // The trace screen opens only when checkLogin passes, but the activity finishes in
                // both cases.
                if(AppCommonUtils.checkLogin(context, onResumeListener)){
                    ExchangeTraceActivity.launch(context, rechargeInfo.getOrderId() + "", 1, rechargeInfo.getPrizeUrl(), false);
                }

                ExchangeTeleFareConfirm.this.finish();
            }

        }

        @Override
        public void onRechargeFailed(int errorCode, String message) {
            // -390 sends the user to VoiceCodeBaseActivity with request 3902, whose OK result
            // re-enters onActivityResult; -313 closes this screen and shows ExchangeExpActivity
            // with the current title; other codes show the server message.
            if(errorCode == -390){
                VoiceCodeBaseActivity.start(ExchangeTeleFareConfirm.this, 0, message, 3902);
            }else if(errorCode == -313){
                finish();
                ExchangeExpActivity.start(context, message, headView.h_title.getText().toString(), 1);
            }else{
                ToastUtils.showShort(context, message);
            }
        }

    }



    /**
     * Passes a created order to the in-process Alipay flow; order creation errors are shown as a
     * toast.
     */
    private class AlipayCallback implements CreateRechargeOrderTask.RechargeCallback{

        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            if (order != null) {
                startAlipayPay(order);
            }
        }

        @Override
        public void onRechargeFailed(String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
        }
    }

    /**
     * Hands the created order to the external payment activity through startOtherPay.
     */
    private class OrderPayCallback implements CreateRechargeOrderTask.RechargeCallback {

        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            if (order != null) {
                try {
                    startOtherPay(order);

                } catch (Exception e) {
                    ToastUtils.showShort(context, getString(R.string.epay_error));
                }
            }
        }

        @Override
        public void onRechargeFailed(String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
        }
    }

    /**
     * 微信支付回调
     */
    private class WxPayCallback implements CreateRechargeOrderTask.RechargeCallback {

        /**
         * The request is sent only when the API exists and WxPayHelper reports WeChat as
         * supported; otherwise nothing happens and no message is shown.
         */
        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            if (order != null) {
                String payInfo = order.getPayInfo();

                if (wxApi != null && WxPayHelper.checkWxSupported(context, wxApi)) {
                    WxPayHelper.sendPayRequest(wxApi, payInfo);
                }
            }
        }

        @Override
        public void onRechargeFailed(String errorMsg) {
            ToastUtils.showShort(context, errorMsg);
        }
    }

}
