/*
 * Last step of asking for a red packet. Closing, retrying or pressing back all broadcast the
 * finish action that matches how the request was sent, so the earlier screens of that flow close
 * too. Then this screen finishes.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 讨流量红包第三步
 */
public class RedPkgPleaseResultActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView; //头部标题
    private Button againButton; //再试一次按钮
    /**
     * Set by start() before launch. Because it is static, it is not carried in the intent.
     */
    private static int resultType; // 1：表示联系人发送，  2：表示手机发送

    public static void start(Context context, int type) {
        resultType = type;
        context.startActivity(new Intent(context, RedPkgPleaseResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_red_pkg_result);

        initViews();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("讨红包");
        headView.h_left.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.VISIBLE);
        headView.h_right_txt.setText("关闭");
        headView.h_right_txt.setOnClickListener(this);

        againButton = (Button) findViewById(R.id.btn_again);
        againButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_right_txt: //右上角关闭按钮
            case R.id.btn_again: //再试一次按钮
                finishWithBroadcast();
                break;
        }
    }

    /**
     * 结束本界面前发送结束广播
     */
    private void finishWithBroadcast(){
        // Type 1 sends the first action, which closes the compose screen. Type 2 sends the second
        // action, which closes both the phone-entry and compose screens. Any other value sends
        // nothing, and only this screen closes.
        switch(resultType){
            case 1: //从联系人发送
                sendBroadcast(new Intent("redPkgFinishAction1"));
                break;
            case 2: //从手机号码发送
                sendBroadcast(new Intent("redPkgFinishAction2"));
                break;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the close button, so it does not return to the compose
        // screen.
        finishWithBroadcast();
    }
}
