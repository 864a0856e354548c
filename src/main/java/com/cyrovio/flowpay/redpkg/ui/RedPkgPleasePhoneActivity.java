/*
 * Phone-number step of asking for a red packet: it validates a typed number and opens the compose
 * step with send type 2 and no contact list. Checks run in this order: empty, mobile-number
 * format, network, login, and finally the number must differ from the logged-in user's own. A
 * receiver for the second finish action closes this screen once the result screen of the phone
 * flow finishes.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 讨流量红包第二步
 */
public class RedPkgPleasePhoneActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView; //头部标题
    private Button nextButton; //下一步按钮
    private EditText phoneEdit; //手机号码
    private FinishReceiver receiver; //多层结束广播接收器

    public static void start(Context context) {
        context.startActivity(new Intent(context, RedPkgPleasePhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_red_pkg_phone);

        registerFinishReceiver();
        initViews();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("讨红包");
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.h_right_txt.setVisibility(View.GONE);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_number);
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left: //返回按钮
                finish();
                break;
            case R.id.btn_next: //下一步
                String num = phoneEdit.getText().toString();
                // The input checks run before the network and login checks, so bad input is
                // rejected even when offline.
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showShort(this, "手机号码不能为空");
                    return;
                }
                if (!AppCommonUtils.isMobileNumber(num)) {
                    ToastUtils.showShort(this, "请输入正确的手机号码");
                    return;
                }
                if (!AppCommonUtils.isNetworkAvailable(this)) { //无网络
                    SmsErrorMessages.getErrorMessage(this, -404, "");
                    return;
                }
                if(AppCommonUtils.checkLogin(this, null)){
                    // The typed text is compared as a plain string with the account's userName.
                    if (!AppApplication.account.userName.equals(num)) { //非自己号码
                        // A null list is fine here, because the compose step demands the static
                        // list only for type 1.
                        RedPkgPleaseActionActivity.start(this, null, 2, num);
                        AppCommonUtils.hideKeyboard(this);
                    } else {
                        ToastUtils.showShort(this, "无法对自己的号码讨红包");
                    }
                }
                break;
        }
    }

    private void registerFinishReceiver() {
        if (receiver == null) {
            receiver = new FinishReceiver();
            IntentFilter filter = new IntentFilter();
            // Only the second action is added: the contacts flow's result screen sends the first
            // action, which does not close this screen.
            filter.addAction("redPkgFinishAction2");
            registerReceiver(receiver, filter);
        }
    }

    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in every onCreate, and the null check matches the unregister in
        // the compose step.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
