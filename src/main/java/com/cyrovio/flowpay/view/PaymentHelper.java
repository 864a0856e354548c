package com.cyrovio.flowpay.view;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.AlipayTask;
import com.cyrovio.flowpay.task.RechargeOrderTask;
import com.cyrovio.flowpay.task.SingleRechargeOrderTask;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PaymentHelper {

    private Context context;
    private IWXAPI wxApi;

    private static PayResultListener resultListener;
    private static String outOrderNo;
    private AlipayTask.PayCallback rechargeCallback;

    public PaymentHelper(Context context) {
        this.context = context;

        wxApi = WXAPIFactory.createWXAPI(this.context, AppConstants.sourceTag, true);
        wxApi.registerApp(AppConstants.sourceTag);
    }

    public interface PayResultListener {
        void onResult(String status, String result, String orderNo);
    }

    public void setResultListener(PayResultListener listener) {
        resultListener = listener;
    }

    /**
     * 提交拍卖订单
     * @param ticketNo
     * @param outOrderNo
     */
    public void submitOrder(AutoCancelController controller, String ticketNo, String outOrderNo) {
        if (StringUtils.isNotBlank(ticketNo) && StringUtils.isNotBlank(outOrderNo)) {
            SingleRechargeOrderTask rechargeOrderTask = new SingleRechargeOrderTask(controller,
                    context,
                    ticketNo,
                    outOrderNo,
                    new ChargeCallback(),
                    false);
            rechargeOrderTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
        } else {
            if (resultListener != null) {
                resultListener.onResult("-1", "", "");
            }
        }
    }


    /**
     * 提交拍售订单
     * @param ticketNo  ticketNo
     * @param lotNo     lotNo
     * @param ticketKey ticketKey
     * @param outOrderNo 外部订单号
     */
    public void submitOrderWithDetails(AutoCancelController controller, String ticketNo, String lotNo, String ticketKey, String outOrderNo) {
        if (StringUtils.isNotBlank(ticketNo) && StringUtils.isNotBlank(lotNo)) {
            RechargeOrderTask rechargeOrderTask = new RechargeOrderTask(controller,
                    context,
                    ticketNo,
                    lotNo,
                    ticketKey,
                    outOrderNo,
                    new PrepayCallback(),
                    false);
            rechargeOrderTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
        } else {
            if (resultListener != null) {
                resultListener.onResult("-1", "", "");
            }
        }
    }

    /**
     * 微信支付
     * @param prepayInfo  预支付信息
     */
    private void sendWxPayment(String prepayInfo) {
        if (wxApi != null && WxPayHelper.checkWxSupported(context, wxApi)){
            WxPayHelper.sendPayRequest(wxApi, prepayInfo);
        }
    }

    public static void notifyResult(int result) {
        if (resultListener != null) {
            resultListener.onResult(result + "", "", outOrderNo);
        }
    }


    private AlipayTask.PayCallback getRechargeCallback() {

        if (rechargeCallback == null) {
            rechargeCallback = new AlipayTask.PayCallback() {
                @Override
                public void onPayFinished(Context context, PayResult payResult, RechargeOrder order) {
                    if (resultListener != null) {
                        resultListener.onResult(payResult.getResultStatus(), payResult.getMemo(), order.getOutOrderNo());
                    }
                }
            };
        }
        return rechargeCallback;
    }

    /**
     * 下单结果回调
     */
    private class PrepayCallback implements RechargeOrderTask.RechargeOrderCallback{

        @Override
        public void onOrderSuccess(String payMode, RechargeOrder order) {
            if (order != null) {
                // 支付宝
                if ("1".equals(payMode)) {
                    AlipayTask alipayTask = new AlipayTask(context, ((BaseActivity) context).getAutoCancelController(), order, getRechargeCallback());
                    alipayTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
                } // 微信
                else if ("3".equals(payMode)) {
                    try {
                        outOrderNo = order.getOutOrderNo();
                        sendWxPayment(order.getPayInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } // 易支付
                else if ("2".equals(payMode)) {
                    try {
                        outOrderNo = order.getOutOrderNo();
                        AlipayHelper alipayHelper = new AlipayHelper((BaseActivity) context);
                        alipayHelper.launchPay(order.getPayInfo());
                    } catch (Exception e) {
                        ToastUtils.showShort(context, context.getString(R.string.epay_error));
                    }
                }
            }
        }

        @Override
        public void onOrderError(String message) {
            ToastUtils.showShort(context, message);
            if (resultListener != null) {
                resultListener.onResult("-1", "", "");
            }
        }
    }

    /**
     * 下单结果回调
     */
    private class ChargeCallback implements SingleRechargeOrderTask.SingleRechargeOrderCallback{

        @Override
        public void onOrderSuccess(String payMode, RechargeOrder order) {
            if (order != null) {
                // 支付宝
                if ("1".equals(payMode)) {
                    AlipayTask alipayTask = new AlipayTask(context, ((BaseActivity) context).getAutoCancelController(), order, getRechargeCallback());
                    alipayTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
                } // 微信
                else if ("3".equals(payMode)) {
                    try {
                        outOrderNo = order.getOutOrderNo();
                        sendWxPayment(order.getPayInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } // 易支付
                else if ("2".equals(payMode)) {
                    try {
                        outOrderNo = order.getOutOrderNo();
                        AlipayHelper alipayHelper = new AlipayHelper((BaseActivity) context);
                        alipayHelper.launchPay(order.getPayInfo());
                    } catch (Exception e) {
                        ToastUtils.showShort(context, context.getString(R.string.epay_error));
                    }
                }
            }
        }

        @Override
        public void onOrderError(String message) {
            ToastUtils.showShort(context, message);
            if (resultListener != null) {
                resultListener.onResult("-1", "", "");
            }
        }
    }
}
