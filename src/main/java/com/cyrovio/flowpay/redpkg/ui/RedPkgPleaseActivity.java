/*
 * First step of asking for red packets: a menu that leads to the contacts flow, the phone-number
 * flow, or a share. Before opening its next screen, the contacts flow needs network and login, and
 * so does the phone flow. The share entry needs neither.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 讨流量红包第一步
 */
public class RedPkgPleaseActivity extends SecondLevelActivity implements View.OnClickListener{

    private HeadView headView; //头部标题

    public static void start(Context context) {
        Intent intent = new Intent(context, RedPkgPleaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_red_pkg);

        initViews();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        headView = new HeadView(this);
        headView.h_title.setText("讨红包");
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_left.setOnClickListener(this);
        headView.h_right_txt.setVisibility(View.GONE);

        findViewById(R.id.rl_contacts).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_weixin).setOnClickListener(this);
        findViewById(R.id.rl_imgbtn_grab).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.m_head_left: //返回按钮
                finish();
                break;
            // The grab entry falls through to the contacts case, so both open the contacts screen
            // with type 1. That is the same type the compose step uses for contact lists.
            case R.id.rl_imgbtn_grab:
            case R.id.rl_contacts: //从通信录向好友索要
                if (!AppCommonUtils.isNetworkAvailable(this)) { //无网络
                    SmsErrorMessages.getErrorMessage(this, -404, "");
                    return;
                }
                // checkLogin gets a null second argument. When it returns false, nothing is
                // opened.
                if (AppCommonUtils.checkLogin(this, null)){
                    RedPkgPleaseContactActivity.start(RedPkgPleaseActivity.this,1);
                }
                break;
            case R.id.rl_phone: //输入手机号码索要
                // This branch uses checkNetworkAndToast instead of the -404 message path, and goes
                // on only when it returns true.
                if (AppCommonUtils.checkNetworkAndToast(this)) {
                    if(AppCommonUtils.checkLogin(this, null)){
                        RedPkgPleasePhoneActivity.start(RedPkgPleaseActivity.this);
                    }
                }
                break;
            case R.id.rl_weixin: //从微信向好友索要
                // The share text and title are fixed strings, and the first argument is null.
                CommonShareActivity.startShare(this, null,
                        "流量使用过猛，就快上不了网啦，求赏流量红包！",
                        "求赏流量红包",
                        "http://share.example/module/clientred/sharered/beg.html");
                break;
        }
    }
}
