/*
 * Screen where the user enters a voice verification code before a red packet is sent. On creation
 * it reads the send parameters from the intent, requests a voice code for the current account and
 * starts a countdown on the fetch button. The fetch button restarts the countdown and asks again.
 * The next button reads the typed code, stops the countdown and submits a send task with the
 * stored parameters and that code. A failed code request and leaving the screen also stop the
 * countdown, through cancelTimer.
 */
package com.cyrovio.flowpay.redpackage.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.task.GetVoiceCodeTask;
import com.cyrovio.flowpay.redpackage.task.SendRedPacketTask;
import com.cyrovio.flowpay.redpackage.bean.RedPkgSendParamsBean;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.CountDownHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.Serializable;

/**
 * 发红包验证码页面
 */

public class VoiceVerificationActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView;
    private LinearLayout contentLayout;
    //验证码输入框
    private CustomEditView codeEditView;
    //获取验证码
    private Button checkButton;
    //下一步按钮
    private Button nextButton;

    /**
     * Filled from the input box only when next is tapped, then passed as the code argument of the
     * send task.
     */
    private String code = "";

    //红包参数
    RedPkgSendParamsBean redPkgParams;

    /**
     * Created in initViews, which runs before initData, so initData can start it; the null checks
     * are there for the same reason.
     */
    private CountDownHelper countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voice_code);

        initViews();
        initData();
    }

    private void initViews() {
        //头部
        headView = new HeadView(this);
        headView.h_title.setText("语音验证");
        headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_right.setVisibility(View.INVISIBLE);
        headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.setHeadBgColorResource(R.color.red);

        contentLayout = (LinearLayout) findViewById(R.id.ll_voice_code_content);
        contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.voice_code_coin));

        //验证码输入框
        codeEditView = (CustomEditView) findViewById(R.id.code_enter);
        codeEditView.setSingleLine(true);
        codeEditView.setEditViewHint("请输入验证码");
        codeEditView.setStringLength(4, 2);
        codeEditView.setNumberInput();
        codeEditView.setDeleteBtnVisibility(true);

        //获取验证码按钮
        checkButton = (Button) findViewById(R.id.code_check);
        checkButton.setOnClickListener(this);

        //下一步按钮
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setBackgroundResource(R.drawable.btn_red_selector);
        nextButton.setOnClickListener(this);

        //倒计时
        countDownTimer = new CountDownHelper(60000L, 1000L, "#A1A1A1", "#ED1C24");
        countDownTimer.setButton(checkButton);
        countDownTimer.setFinishText("再次获取");       //设置计时器结束按钮文本
        countDownTimer.setTickText(getString(R.string.sms_login_refresh_getcode_refresh_text));
    }

    //初始化数据
    private void initData() {
        // If the extra is missing, redPkgParams stays null and sendRedPacket later returns without
        // sending anything.
        Serializable paramsBean = getIntent().getSerializableExtra("redPackageParams");
        if (paramsBean != null) {
            redPkgParams = (RedPkgSendParamsBean) paramsBean;
        }

        //获取语音验证码
        requestVoiceCode();

        // The countdown starts even when requestVoiceCode returned early for lack of network.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /*
    获取语音验证码
     */
    private void requestVoiceCode() {
        // Without a network it returns with no message, while the countdown started by the caller
        // keeps running.
        if (!AppCommonUtils.isNetworkAvailable(this)) {
            return;
        }
        // The request runs on the application's serial pool, while sending uses the network pool.
        GetVoiceCodeTask getVoiceCodeTask = new GetVoiceCodeTask(getAutoCancelController(), this, AppApplication.account.getUserName(), new VoiceCodeCallback());
        getVoiceCodeTask.executeOnExecutor(AppApplication.instance.getSerialPool());
    }

    private class VoiceCodeCallback implements GetVoiceCodeTask.GetVoiceCodeCallback {

        @Override
        public void onSuccess(String voiceCode) {

        }

        /**
         * Stopping the timer here lets the user ask for a new code straight away instead of
         * waiting out the 60 seconds.
         */
        @Override
        public void onFailure() {
            ToastUtils.showShort(VoiceVerificationActivity.this, "验证码获取失败！");
            cancelTimer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_check:
                //再次获取验证码
                if (countDownTimer != null) {
                    // The countdown restarts before the new request, so the button is counting
                    // again even if the request is skipped.
                    countDownTimer.start();
                }
                requestVoiceCode();
                break;
            case R.id.btn_next:
                //下一步
                code = codeEditView.getEditViewContent();
                // An empty entry only shows a toast and moves focus to the box; the countdown is
                // left running and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(VoiceVerificationActivity.this, "请输入验证码");
                    codeEditView.requestFocus();
                    return;
                }
                cancelTimer();
                StatUtils.trackCustomEvent(this, "confirm_from_voice", null);

                //发送红包
                sendRedPacket();
                break;
            // Reached through the header's back button, whose click listener was set to this
            // activity in initViews.
            case R.id.m_head_left:
                StatUtils.trackCustomEvent(this, "goback_from_voice", null);
                finish();
                break;
            default:
                break;
        }
    }

    /*
    发红包
     */
    private void sendRedPacket() {
        // Without a network or without parameters from the intent, it returns with no message.
        if (!AppCommonUtils.isNetworkAvailable(this) || redPkgParams == null) {
            return;
        }
        SendRedPacketTask task = new SendRedPacketTask(this, getAutoCancelController(),
                redPkgParams.getRedType(),
                redPkgParams.getCount(),
                redPkgParams.getCoin(),
                redPkgParams.getBless(),
                code,
                new SendRedPacketCallback(this));

        task.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the countdown when the screen is destroyed.
        cancelTimer();
    }

    /**
     * Calls onFinish right after cancel so the finish handling, such as the "再次获取" text set in
     * initViews, takes effect at once.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
}
