/*
 * Shows the details of a data package passed in through the launching Intent and redeems it with
 * the user's coins, collecting cash for any shortfall first. loadIntentData fills the views and
 * sets canExchange by comparing leftCoin with needFlow; when coins are short, updateExchangePrice
 * works out coinDiff and the cash price. The confirm button either calls requestExchange straight
 * away or opens the payment dialog, whose choice creates a recharge order and then launches
 * Alipay, AlipayHelper's pay screen or WeChat Pay. Each payment result path (the handler,
 * onActivityResult, the EventBus event) sets paid and retries requestExchange.
 * CoinExchangeCallback records the mobile in history and opens the detail screen on success, or
 * sends error -390 to a verification screen whose result comes back with request code 3905.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CardType;
import com.cyrovio.flowpay.api.data.CardTypeFlow;
import com.cyrovio.flowpay.api.data.CoinToFlowInfo;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;
import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.CoinToFlowTask;
import com.cyrovio.flowpay.task.CreateRechargeOrderTask;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WXPayEntryActivity;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 牛币 兑换页
 *
 */
public class NiuBExchangeCheckActivity extends SecondLevelActivity {

    // 并且兑换
    private Button confirmButton;

    // 手机号码
    private TextView numberView;

    // 运营商
    private TextView providerView;

    // 流量包
    private TextView priceView;

    // 漫游位置
    private TextView positionView;

    // 生效时间
    private TextView timeLongView;

    // 支持上网时间
    private TextView webView;

    // 要兑换的牛币数
    private int needFlow;

    // 兑换价
    private TextView exchangePriceView;

    private HeadView headView;

    // 当前牛币数
    private int leftCoin;
    private String mobile;
    private String provider;

    private Context appContext;

    private ExceptionView exceptionView;

    // 牛币兑换的卡容器
    private CardType cardType;

    private CardTypeFlow cardTypeFlow;

    // 当前牛币数是否够兑换手机流量
    private boolean canExchange;
    /**
     * Held so that only one pay dialog exists at a time; the dismiss listener resets it to null so
     * the next showPayDialog call builds a new one.
     */
    private Dialog payDialog;

    /**
     * Coins still missing for this exchange, set only by updateExchangePrice; startPay sends it as
     * the amount of every recharge order.
     */
    private int coinDiff;
    /**
     * Despite its name this is the total cash price of coinDiff, not a per-coin rate: coinDiff
     * times 0.2, so 35 coins short gives 7.0.
     */
    private float cashPerCoin;
    /**
     * Created and registered in loadIntentData; WxOrderCallback only sends a payment request when
     * it is non-null.
     */
    private IWXAPI wxApi;

    /**
     * Becomes true once any cash payment is confirmed on this screen; from then on the confirm
     * button skips the pay dialog and requestExchange tells CoinToFlowTask the shortfall is paid.
     */
    private boolean paid = false;

    /**
     * A no-arg Handler binds to the Looper of the thread that creates it, here the main thread, so
     * payWithAlipay's background thread can post its result here and the UI can be touched safely.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String resultInfo = (String) msg.obj; // 同步返回需要验证的信息
                    PayResult payResult = new PayResult(resultInfo);
                    // The raw Alipay result string is parsed by PayResult; only its status code
                    // decides the branch below.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        StatUtils.trackCustomEvent(NiuBExchangeCheckActivity.this, "coin_not_enough_flow_success", null);
                        // paid is set before requestExchange so the exchange goes out as paid and
                        // later taps of the button retry without asking for payment again.
                        paid = true;
                        requestExchange(paid);
                        // The button label switches from the pay-price text set by
                        // updateExchangePrice back to the plain confirm text.
                        confirmButton.setText(appContext.getResources().getString(R.string.makesure_niub_exchange));
                        ToastUtils.showShort(NiuBExchangeCheckActivity.this, "支付成功");
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort(NiuBExchangeCheckActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就判断为支付失败
                            ToastUtils.showShort(NiuBExchangeCheckActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                case 2: {
                    ToastUtils.showShort(NiuBExchangeCheckActivity.this, "检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }

    };

    // 返回按钮和立即兑换按钮点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Head back closes the screen; the confirm button picks between exchanging now and
            // collecting cash first.
            switch (arg0.getId()) {
                case R.id.m_head_left:
                    finish();
                    break;
                case R.id.exchange_telefare_confirm:
                    // Enough coins on hand, so the exchange is requested without any payment.
                    if (canExchange) {
                        requestExchange(paid);
                    } else {
                        // Coins are short but this screen has already been paid for, so the
                        // exchange is retried as paid.
                        if (paid) {
                            requestExchange(paid);
                        } else {
                            // The enter animation pairs with the exit animation played in the pay
                            // dialog's dismiss listener.
                            AppCommonUtils.playEnterAnimation(NiuBExchangeCheckActivity.this);
                            showPayDialog();
                        }
                    }
                    break;
            }//end switch

        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_exchange_flow_check);
        // The activity itself serves as the context for resources, toasts and intents throughout.
        appContext = this;
        // Registered here and unregistered in onDestroy, so WeChat Pay result events reach
        // onEventMainThread only while this activity exists.
        EventBus.getDefault().register(this);
        initViews();
        // Must run after initViews because it writes into the views found there.
        loadIntentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        headView = new HeadView(NiuBExchangeCheckActivity.this);
        headView.h_title.setText(R.string.exchange_flow_info_comfirm);
        headView.h_left.setOnClickListener(clickListener);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        exceptionView = (ExceptionView) findViewById(R.id.ev_layout);
        exceptionView.setOnClickListener(clickListener);

        numberView = (TextView) findViewById(R.id.exchange_telefare_numble);

        providerView = (TextView) findViewById(R.id.exchange_telefare_provider);
        priceView = (TextView) findViewById(R.id.exchange_telefare_price);
        positionView = (TextView) findViewById(R.id.exchange_telefare_position_comfort);
        timeLongView = (TextView) findViewById(R.id.exchange_telefare_time_long);
        webView = (TextView) findViewById(R.id.exchange_telefare_web_comfort);
        exchangePriceView = (TextView) findViewById(R.id.exchange_telefare_dhj);

        confirmButton = (Button) findViewById(R.id.exchange_telefare_confirm);
        confirmButton.setOnClickListener(clickListener);
    }

    private void loadIntentData() {
        // Both card objects and the coin balance come from extras set by the launching screen; a
        // missing leftCoin defaults to 0.
        cardType = (CardType) getIntent().getSerializableExtra("ExchangeCheck");
        cardTypeFlow = (CardTypeFlow) getIntent().getSerializableExtra("ExchangeCheckNeedFlow");
        leftCoin = getIntent().getIntExtra("leftCoin", 0);
        provider = getIntent().getStringExtra("provider");
        mobile = getIntent().getStringExtra("toMobile");

        numberView.setText(mobile);
        // Without the flow extra every detail view stays unset and canExchange keeps its default
        // false.
        if (cardTypeFlow != null) {
            //漫游位置
            if (!TextUtils.isEmpty(cardTypeFlow.getLocation()) && cardTypeFlow.getLocation().equals("中国")) {
                // A location of "中国" is shown as nationwide; an empty location is shown as not
                // roamable.
                positionView.setText("全国");
            } else if (!TextUtils.isEmpty(cardTypeFlow.getLocation())) {
                positionView.setText(cardTypeFlow.getLocation());
            } else {
                positionView.setText("不可漫游");
            }

            providerView.setText(provider);
            // cardType is read only inside this block, so it must be present whenever cardTypeFlow
            // is, or this line throws.
            priceView.setText(cardType.getFlow() + "M流量包");

            //流量有效期
            String timeLong = cardTypeFlow.getFlowEffectiveTime();
            if (!TextUtils.isEmpty(timeLong)) {
                timeLongView.setText(timeLong);
            } else {
                timeLongView.setText("未知");
            }

            //牛币
            needFlow = cardTypeFlow.getNeedFlow();
            exchangePriceView.setText("兑换价" + needFlow + "牛");


            //上网时间段
            String time = cardTypeFlow.getInnetScope();
            // A scope of "0" is treated the same as an empty one.
            if (!TextUtils.isEmpty(time) && !time.equals("0")) {
                webView.setText(time);
            } else {
                webView.setText("未知");
            }

            // Example: leftCoin 80 and needFlow 100 gives canExchange false and a button asking
            // for 4 yuan for the 20 missing coins.
            if (leftCoin < needFlow) {
                canExchange = false;
                updateExchangePrice(needFlow, leftCoin);
            } else {
                canExchange = true;
                confirmButton.setText(appContext.getResources().getString(R.string.makesure_niub_exchange));
            }
        }//end if

        // The WeChat API is set up whether or not coins are short, so it is ready if WeChat Pay is
        // chosen later.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag, true);
        wxApi.registerApp(AppConstants.sourceTag);
    }

    /**
     * @param needFlow 要兑换的牛币
     * @param leftCoin 当期持有的牛币
     */
    private void updateExchangePrice(int needFlow, int leftCoin) {
        // Only reached when needFlow exceeds leftCoin, so the difference is always positive here.
        coinDiff = needFlow - leftCoin;
        cashPerCoin = coinDiff * 0.2F;
        confirmButton.setText("支付" + AppCommonUtils.formatDecimal(cashPerCoin) + "元兑换");
    }

    /**
     * 请求兑换
     *
     * @param isPaid 是否已经支付了现金
     */
    private void requestExchange(boolean isPaid) {
        // Stock is checked on the snapshot passed in the Intent; zero or less shows a toast and
        // sends no request.
        if (cardTypeFlow.getStock() > 0) {
            // Runs on the network pool and reports to CoinExchangeCallback, which handles both
            // success and the verification error.
            new CoinToFlowTask(getAutoCancelController(), this, cardTypeFlow.getId(), mobile, isPaid, new CoinExchangeCallback()).executeOnExecutor(AppApplication.instance.getNetworkPool());
        } else {
            ToastUtils.showShort(NiuBExchangeCheckActivity.this, "很抱歉，" + cardType.getFlow() + "M流量卡暂无库存");
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // For this request code, any "result" text in the returned extras is shown as a toast
        // whatever the result code.
        if (arg0 == AlipayHelper.payRequestCode) {
            if (arg2 != null && !TextUtils.isEmpty(arg2.getExtras().getString("result"))) {
                ToastUtils.showShort(NiuBExchangeCheckActivity.this, arg2.getExtras().getString("result"));
            }
        }
        // The RESULT_OK case falls into default, which only breaks, so no other code runs after
        // it.
        switch (arg1) {
            case Activity.RESULT_OK: {
                // 3905 is the request code passed to VoiceCodeBaseActivity.start in onFailure;
                // after it returns OK the exchange is retried, or the pay dialog opens if coins
                // are still short and nothing is paid.
                if (arg0 == 3905) {
                    if (canExchange || paid) {
                        requestExchange(paid);
                    } else {
                        AppCommonUtils.playEnterAnimation(NiuBExchangeCheckActivity.this);
                        showPayDialog();
                    }
                } else if (arg0 == AlipayHelper.payRequestCode) {
                    paid = true;
                    requestExchange(paid);
                    confirmButton.setText(appContext.getResources().getString(R.string.makesure_niub_exchange));
                }
            }
            default:
                break;
        }
    }

    /**
     * 显示支付方式选择框
     */
    private void showPayDialog() {
        // When a dialog is already held, a second call does nothing.
        if (null == payDialog) {
            payDialog = DialogFactory.showPayMethodDialog(this, false, R.style.upwardDialog, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View v, Dialog dialog) {
                    switch (v.getId()) {
                        // The WeChat case falls through to the cancel case's dismiss; every branch
                        // ends dismissed anyway by the call after the switch.
                        case R.id.pay_wx:   //微信支付
                            startPay(4);
                        case R.id.pay_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.pay_fzf:  //银联支付
                            startPay(2);
                            break;
                        case R.id.pay_zfb:  //支付宝支付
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
            // Clearing the field on dismiss lets the next tap build a fresh dialog instead of
            // doing nothing.
            payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppCommonUtils.playExitAnimation(NiuBExchangeCheckActivity.this);
                    payDialog = null;
                }
            });
        }
    }

    /**
     * 牛币兑换成手机流量现金支付启动后续操作
     *
     * @param payType 支付方式（1 支付宝，2 银联，4 微信）
     */
    private void startPay(int payType) {
        // The pay type is passed as the order task's third argument; all three orders use the same
        // user, the coinDiff amount as a string and empty remaining fields, and differ only in the
        // callback that launches payment. Any other type does nothing.
        switch (payType) {
            case 1: {
                new CreateRechargeOrderTask(getAutoCancelController(), this, 1, 0, AppApplication.account.getUserName(), coinDiff + "", "", "", "", new AlipayOrderCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
            }
            case 2: {
                new CreateRechargeOrderTask(getAutoCancelController(), this, 2, 0, AppApplication.account.getUserName(), coinDiff + "", "", "", "", new UnionPayOrderCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
            }
            case 4: {
                new CreateRechargeOrderTask(getAutoCancelController(), this, 4, 0, AppApplication.account.getUserName(), coinDiff + "", "", "", "", new WxOrderCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
            }
        }
    }

    /**
     * 使用银联支付
     *
     * @param order 充值订单
     */
    private void payWithUnionPay(RechargeOrder order) {
        // The order's pay info goes to AlipayHelper.launchPay; onActivityResult treats an OK
        // return with AlipayHelper.payRequestCode as paid.
        String tslStr = order.getPayInfo();
        try {
            AlipayHelper alipayHelper = new AlipayHelper(this);
            alipayHelper.launchPay(tslStr);
        } catch (Exception e) {
            ToastUtils.showShort(appContext, appContext.getString(R.string.epay_error));
        }
    }

    /**
     * 使用支付宝支付
     *
     * @param order 充值订单
     */
    private void payWithAlipay(RechargeOrder order) {
        final String orderInfo = order.getPayInfo();

        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread and hands
        // its result string to the handler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NiuBExchangeCheckActivity.this);
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * EventBus delivers this on the main thread, so the button can be updated directly; only a
     * success result acts, others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WXPayResult pResult) {
        if (null != NiuBExchangeCheckActivity.this) {
            switch (pResult) {
                case success: {
                    paid = true;
                    requestExchange(paid);
                    confirmButton.setText(appContext.getResources().getString(R.string.makesure_niub_exchange));
                    break;
                }
                default:
                    break;
            }

        }
    }//end function

    /**
     * 使用微信支付
     */
    private class WxOrderCallback implements CreateRechargeOrderTask.RechargeCallback {
        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            // A null order is ignored with no message.
            if (order != null) {
                String payInfo = order.getPayInfo();

                // 发起微信支付
                if (wxApi != null && WxPayHelper.checkWxSupported(NiuBExchangeCheckActivity.this, wxApi)) {
                    WxPayHelper.sendPayRequest(wxApi, payInfo);
                }
            }//end if
        }

        @Override
        public void onRechargeFailed(String ex) {
            ToastUtils.showShort(NiuBExchangeCheckActivity.this, ex);
        }

    }//end inner class

    /**
     * 使用支付宝支付
     */
    private class AlipayOrderCallback implements CreateRechargeOrderTask.RechargeCallback {

        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            if (order != null) {
                // A null order is ignored; otherwise the Alipay flow starts on its own thread.
                payWithAlipay(order);
            }
        }

        @Override
        public void onRechargeFailed(String ex) {
            ToastUtils.showShort(NiuBExchangeCheckActivity.this.appContext, ex);
        }

    }//end inner class

    /**
     * 使用银联支付
     *
     */
    private class UnionPayOrderCallback implements CreateRechargeOrderTask.RechargeCallback {

        @Override
        public void onRechargeSuccess(RechargeOrder order) {
            // A null order is ignored; errors while launching are shown as the pay error toast.
            if (order != null) {
                try {
                    // 使用银联支付
                    payWithUnionPay(order);
                } catch (Exception e) {
                    ToastUtils.showShort(appContext, getString(R.string.epay_error));
                }

            }
        }

        @Override
        public void onRechargeFailed(String ex) {
            ToastUtils.showShort(NiuBExchangeCheckActivity.this.appContext, ex);
        }

    }//end inner class

    /**
     * Handles the coin-to-flow request result for every path that calls requestExchange.
     */
    public class CoinExchangeCallback implements CoinToFlowTask.CoinToFlowCallback {


        @Override
        public void onSuccess(CoinToFlowInfo coinToFlowInfo) {
            if (null != coinToFlowInfo) {
                // Only state 1 counts as success; any other state shows the message carried in the
                // response.
                if (coinToFlowInfo.getState() == 1) {
                    StatUtils.trackCustomEvent(appContext, "coin_enough_flow_success", null);
                    // The mobile is stored in recent history with the current time under MTYPE_TWO
                    // before moving to the detail screen.
                    SQLiteDbDao mHistoryDao = MobileHistoryDao.getInstance();
                    RecentContact contact = new RecentContact();
                    contact.setMobile(mobile);
                    contact.setDate(
                            System.currentTimeMillis());
                    mHistoryDao.updateTask(contact, MobileHistoryTable.MTYPE_TWO);
                    Intent intent = new Intent(appContext, NiubExchangeDetailActivity.class);
                    // The exchange id is passed on as a string, together with the prize URL.
                    intent.putExtra("coinExchangeId", coinToFlowInfo.getCoinExchangeId() + "");
                    intent.putExtra("prizeUrl", coinToFlowInfo.getPrizeUrl());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(appContext, coinToFlowInfo.msg);
                }
            }
        }

        @Override
        public void onFailure(int errCode, String errDesc) {
            // Error -390 opens VoiceCodeBaseActivity with the error text and request code 3905,
            // whose OK result retries the exchange in onActivityResult; any other error is only
            // shown as a toast.
            if (errCode == -390) {
                VoiceCodeBaseActivity.start(NiuBExchangeCheckActivity.this, 0, errDesc, 3905);
            } else {
                ToastUtils.showShort(NiuBExchangeCheckActivity.this, errDesc);
            }
        }
    }

}//end class
