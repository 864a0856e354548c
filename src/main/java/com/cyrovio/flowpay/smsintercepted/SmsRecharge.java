package com.cyrovio.flowpay.smsintercepted;

import android.app.Dialog;
import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.CoinToFlowInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.ToastUtils;

/**
 * 兑换所得流量卡的充值
 */
public class SmsRecharge {

    /**
     * 将流量卡充值到手机号
     */
    public static class RechargeTask extends BaseAsyncTask<Void, Void, CoinToFlowInfo> {
        private AutoCancelController owner;
        private Context context;
        private String cardId;
        private String mobile;
        private Dialog progressDialog;
        private Exception error;

        public RechargeTask(AutoCancelController owner, Context context, String userId, String cardId, String mobile,
                            String location, int provider) {
            super(owner);
            if (owner != null) {
                this.owner = owner;
                owner.addTask(this);
            }
            this.context = context;
            this.cardId = cardId;
            this.mobile = mobile;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
            progressDialog.show();
        }

        @Override
        protected CoinToFlowInfo doInBackground(Void... params) {
            try {
                return new FlowPayApi().exchangeCoinToFlow(cardId, mobile);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(CoinToFlowInfo result) {
            if (owner != null) {
                owner.removeTask(this);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (error != null) {
                ToastUtils.showShort(context, error.getMessage());
            } else if (result != null) {
                ToastUtils.showShort(context, "充值成功");
            }
        }
    }
}
