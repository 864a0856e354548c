/*
 * Second step of asking friends for red packets: the user picks a message and sends the request to
 * one or more phone numbers. start() stores the contact list, send type and phone in static fields
 * and also puts the type and phone into the intent. onCreate reads those two back from the intent,
 * but the list only from the static field. Send builds the recipients, checks network and login,
 * shows a loading dialog and runs SendRedPkgTask on the application worker pool. SendCallback then
 * dismisses the dialog and either shows a toast or opens the result screen. A broadcast receiver
 * closes this screen when the result screen sends either finish action.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.task.SendRedPkgTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 讨流量红包第二步
 */
public class RedPkgPleaseActionActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView; //头部标题
    private TextView chooseNumText; //好友个数
    private EditText sentimentEdit; //流量寄语
    private Button changeButton; //变换按钮
    private Button sendButton; //发送按钮
    private TextView phoneText; //手机号码

    /**
     * Static so that start() can hand over the list without putting it in the intent. It lives
     * only as long as the process.
     */
    private static List<RedPkgItem> redPkgList; //联系人红包
    private static String phoneNumber; //电话号码
    /**
     * 1 means from contacts and 2 means a typed phone number. For any other value, populateViews
     * changes neither label.
     */
    private static int sendType; //发送类型
    private Dialog progressDialog; //颤动进度框
    SendRedPkgTask sendTask; //发送任务

    private String[] sentiments = { //流量寄语
            "恭贺新春，羊年大吉！恭喜发财，牛币拿来！",
            "缺流量呢，大家都不想的。过年最要紧的是开心，赏我个流量红包吧！",
            "今年过节不收礼！收礼只收流量币！"};
    /**
     * Index of the message now shown. The change button cycles through it.
     */
    private int sentimentIndex = 0;
    private FinishReceiver receiver;

    public static void start(Context context, List<RedPkgItem> infoList, int type, String phone) {
        redPkgList = infoList;
        sendType = type;
        phoneNumber = phone;
        Intent intent = new Intent(context, RedPkgPleaseActionActivity.class);
        intent.putExtra("sendType", type);
        intent.putExtra("phoneNumber", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the static value set in start() when the extra is missing.
        sendType = getIntent().getIntExtra("sendType", sendType);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // Type 1 needs the static list. If it is gone, the screen closes before any layout or
        // receiver is set up.
        if (sendType == 1 && redPkgList == null) { //联系人列表已丢失
            finish();
            return;
        }
        setContentView(R.layout.activity_please_red_pkg_action);

        registerFinishReceiver();
        initViews();
        populateViews();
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

        chooseNumText = (TextView) findViewById(R.id.tv_choose_num);
        sentimentEdit = (EditText) findViewById(R.id.et_sentiment);
        changeButton = (Button) findViewById(R.id.btn_change);
        changeButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_phone);
    }

    /**
     * 填充界面数据
     */
    private void populateViews() {
        // Random start index from 0 to sentiments.length - 1, which is 0..2 for the three
        // messages.
        sentimentIndex = new Random().nextInt(sentiments.length); //随机选取寄语数组下标
        sentimentEdit.setText(sentiments[sentimentIndex]); //随机赋值流量寄语

        switch (sendType) {
            case 1: //从联系人发送
                phoneText.setVisibility(View.GONE);
                // With 3 contacts selected, the label reads "已选择3位好友".
                chooseNumText.setText("已选择" + redPkgList.size() + "位好友");
                break;
            case 2: //从手机发送
                phoneText.setVisibility(View.VISIBLE);
                phoneText.setText(phoneNumber);
                chooseNumText.setText("准备发给");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left: //返回按钮
                finish();
                break;
            case R.id.btn_change: //变换按钮
                // Wraps around: with three messages the index goes 0, 1, 2, then back to 0.
                if (sentimentIndex < sentiments.length - 1) {
                    sentimentIndex++;
                } else {
                    sentimentIndex = 0;
                }
                sentimentEdit.setText(sentiments[sentimentIndex]);
                break;
            case R.id.btn_send: //发送按钮
                // Recipients are collected before the network check. They are sent as a JSON array
                // of phone-number strings: every contact's number for type 1, or just the one
                // typed number otherwise.
                List<String> list = new ArrayList<String>();
                if (sendType == 1) { //从联系人发送
                    for (int i = 0; i < redPkgList.size(); i++) {
                        list.add(redPkgList.get(i).getPhoneNumber());
                    }
                } else {
                    list.add(phoneNumber);
                }
                String phones = JsonUtils.toJson(list);

                if (!AppCommonUtils.isNetworkAvailable(this)) { //无网络
                    SmsErrorMessages.getErrorMessage(this, -404, "");
                    return;
                }

                if(AppCommonUtils.checkLogin(this, null)){
                    showProgress(); //显示进度颤动
                    String words = sentimentEdit.getText().toString(); //流量寄语
                    // If the user has cleared the text, the EditText hint is sent instead.
                    if (TextUtils.isEmpty(words)) {
                        words = sentimentEdit.getHint().toString();
                    }
                    // The user id and token are read from the application-wide account at send
                    // time. The controller from getAutoCancelController() is passed in with the
                    // task.
                    sendTask = new SendRedPkgTask(getAutoCancelController(), AppApplication.account.userId, AppApplication.account.flpToken, phones, words, new SendCallback());
                    sendTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
                }
                break;
        }
    }

    /**
     * 显示进度颤动
     */
    private void showProgress() {
        // The dialog is created once and then reused. dismissProgress sets it to null, so the next
        // send builds a new one.
        if (progressDialog == null)
            progressDialog = DialogFactory.showLoadingDialog(this, null, true, false);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        progressDialog.show();
    }

    /**
     * 消除进度颤动
     */
    final void dismissProgress() {
        // Only a dialog that is showing is dismissed and released. A hidden one is kept for reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 发送红包回调
     */
    private class SendCallback implements RedPkgCallback {

        @Override
        public void onSuccess(Object result) {
            dismissProgress();
            BaseResponse response = (BaseResponse) result;
            // A null response or a negative result counts as failure. A result of 0 or more opens
            // the result screen with the same send type, which decides which finish broadcast it
            // sends later.
            if (response == null || response.result < 0) { //错误信息
                ToastUtils.showShort(RedPkgPleaseActionActivity.this, "网络异常，发送消息失败！");
            } else {
                RedPkgPleaseResultActivity.start(RedPkgPleaseActionActivity.this, sendType);
            }
        }

        @Override
        public void onFailure(FPAPIException exception) {
            // The dialog is dismissed on both paths before anything is shown.
            dismissProgress();
            ToastUtils.showShort(RedPkgPleaseActionActivity.this, exception.getMessage());
        }
    }

    /**
     * 从发送联系人界面、或者发送界面跳转到本界面，然后点击结束按钮返回多层
     * 所以在每个跳转层都注册结束广播
     */
    private void registerFinishReceiver() {
        // The null check keeps the receiver from being registered twice. Both actions are added,
        // so this screen closes after the result screen of either the contacts flow or the phone
        // flow.
        if (receiver == null) {
            receiver = new FinishReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("redPkgFinishAction1");
            filter.addAction("redPkgFinishAction2");
            registerReceiver(receiver, filter);
        }
    }

    private class FinishReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if it was registered. The early-finish path in
        // onCreate never creates it.
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
