/*
 * Shows the top-up success screen. start opens it and finishes the calling screen; the bill button
 * opens FlowBillActivity and finishes this one, so back does not return to the payment flow.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;

/**
 * 充值成功
 */
public class PaySuccessedActivity extends SecondLevelActivity {

    /**
     * Finishing the caller removes the payment screen from the back stack.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PaySuccessedActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_successed);
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.ps_btn_bill).setOnClickListener(billClickListener);
    }

    /**
     * Built at field initialization, so it exists before bindListeners attaches it in onCreate.
     */
    View.OnClickListener billClickListener = new BillClickListener(this);

    /**
     * 查看账单：打开牛币账单
     */
    static class BillClickListener implements View.OnClickListener {
        private final Activity activity;

        BillClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, FlowBillActivity.class));
            activity.finish();
        }
    }
}
