/*
 * Home screen for data red packets, with each button leading to one red-packet feature. start()
 * sends the user to login when there is no account or the token is not valid; otherwise it opens
 * this screen with the Account as a serializable extra. onCreate builds the header and buttons,
 * wires them all to one shared click listener, and then reads the Account back from the intent.
 * Each click is dispatched by view id to a feature screen. Most branches first check the network,
 * and the sending branches also check login.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.activity.LoginActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 红包首页
 */
public class RedPkgMainActivity extends SecondLevelActivity {

    /**
     * Extra key used by start() to write the Account and by loadAccount() to read it back, so both
     * sides must use this same key.
     */
    public static String accountKey = "mAccount";

    private HeadView headView; //头部标题
    private ImageButton grabLuckyButton; //抢运气王
    private ImageButton sendLuckyButton; //发送运气王
    private ImageButton grabGeneralButton; //抢流量红包
    private ImageButton sendGeneralButton; //发流量红包
    private ImageButton mineButton; //我的红包
    private ImageView msgImage; //消息图标
    private TextView rankText; //红包王者
    private TextView rulesText; //红包规则

    public Account account = null;

    /**
     * Three cases send the user to login instead: a null account, a null application instance, or
     * an invalid token. The token is checked on the application-wide AppApplication.account, not
     * on the account passed in.
     */
    public static void start(Context context, Account account) {
        if (account == null || AppApplication.instance == null || !AppApplication.account.isFlowPayTokenVaid()) { //未登录
            context.startActivity(new Intent(context, LoginActivity.class));
        } else { //已登录
            Intent intent = new Intent(context, RedPkgMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(accountKey, account);
            intent.putExtras(bundle);
            // NEW_TASK lets callers start this screen from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only finds views inside
        // the content view.
        setContentView(R.layout.redpkg_main);
        initViews();
        // account stays null until this runs, and it stays null if the intent carries no extra
        // under accountKey.
        loadAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadAccount() {
        account = (Account) getIntent().getSerializableExtra(accountKey);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The header's child views are reached through its public fields. Here the right text is
        // hidden and the right image is reused as the share button.
        headView = new HeadView(this);
        headView.h_title.setText("流量红包");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setImageResource(R.drawable.share); //分享图标

        grabLuckyButton = (ImageButton) findViewById(R.id.redpkgm_grab_lucky_imgbtn);
        sendLuckyButton = (ImageButton) findViewById(R.id.redpkgm_send_lucky_imgbtn);
        grabGeneralButton = (ImageButton) findViewById(R.id.redpkgm_grab_general_imgbtn);
        sendGeneralButton = (ImageButton) findViewById(R.id.redpkgm_send_general_imgbtn);
        mineButton = (ImageButton) findViewById(R.id.redpkgm_mine_imgbtn);
        msgImage = (ImageView) findViewById(R.id.redpkgm_msg_img);
        rankText = (TextView) findViewById(R.id.redpkgm_rank);
        rulesText = (TextView) findViewById(R.id.redpkgm_rules);

        // Runs only after every field above has been assigned, because bindListeners dereferences
        // each one.
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        headView.h_left.setOnClickListener(clickListener);
        headView.h_right.setOnClickListener(clickListener);
        grabLuckyButton.setOnClickListener(clickListener);
        sendLuckyButton.setOnClickListener(clickListener);
        grabGeneralButton.setOnClickListener(clickListener);
        sendGeneralButton.setOnClickListener(clickListener);
        mineButton.setOnClickListener(clickListener);
        rankText.setOnClickListener(clickListener);
        rulesText.setOnClickListener(clickListener);
    }

    /**
     * 点击监听器
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        // One listener serves every clickable view and tells them apart by id. A new button
        // therefore needs both a registration in bindListeners and a branch here.
        @Override
        public void onClick(View v) {
            // The back and share views come from the header, so they are matched by the header ids
            // m_head_left and m_head_right.
            if (v.getId() == R.id.m_head_left) { //返回
                finish();
            } else if (v.getId() == R.id.m_head_right) { //分享
                share();
            } else if (v.getId() == R.id.redpkgm_grab_lucky_imgbtn) { //抢运气王
                // Grabbing the lucky packet opens directly, with neither a network check nor a
                // login check.
                RedPkgGrabLuckyActivity.start(RedPkgMainActivity.this);
            } else if (v.getId() == R.id.redpkgm_send_lucky_imgbtn) { //发运气王
                // Without a network, SmsErrorMessages is called with code -404 and the click
                // stops. The same guard repeats in most branches below.
                if (!AppCommonUtils.isNetworkAvailable(RedPkgMainActivity.this)) {//无网络
                    SmsErrorMessages.getErrorMessage(RedPkgMainActivity.this, -404, "");
                    return;
                }
                // Login is required only for the sending branches. On false the click stops here
                // and nothing is opened.
                if (!AppCommonUtils.checkLogin(RedPkgMainActivity.this, null)) {
                    return;
                }
                RedPkgSendLuckyContactActivity.start(RedPkgMainActivity.this);
            } else if (v.getId() == R.id.redpkgm_grab_general_imgbtn) { //抢流量红包
                if (!AppCommonUtils.isNetworkAvailable(RedPkgMainActivity.this)) {//无网
                    SmsErrorMessages.getErrorMessage(RedPkgMainActivity.this, -404, "");
                    return;
                }
                RedPkgGrabGeneralActivity.start(RedPkgMainActivity.this);
            } else if (v.getId() == R.id.redpkgm_send_general_imgbtn) { //发流量红包
                if (!AppCommonUtils.isNetworkAvailable(RedPkgMainActivity.this)) {//无网
                    SmsErrorMessages.getErrorMessage(RedPkgMainActivity.this, -404, "");
                    return;
                }
                if (!AppCommonUtils.checkLogin(RedPkgMainActivity.this, null)) {
                    return;
                }
            } else if (v.getId() == R.id.redpkgm_mine_imgbtn) { //我的红包
                if (!AppCommonUtils.isNetworkAvailable(RedPkgMainActivity.this)) {//无网
                    SmsErrorMessages.getErrorMessage(RedPkgMainActivity.this, -404, "");
                    return;
                }
                // Tab index 0 opens the received tab, as mapped in RedPkgMineActivity.setupTabs.
                RedPkgMineActivity.start(RedPkgMainActivity.this, 0);
            } else if (v.getId() == R.id.redpkgm_rules) { //红包规则
                // The rules are shown in a local dialog, with no network check.
                RedPkgRulesDialog.getDialog(RedPkgMainActivity.this).show();
            } else if (v.getId() == R.id.redpkgm_rank) { //红包王者
                if (!AppCommonUtils.isNetworkAvailable(RedPkgMainActivity.this)) { //无网络
                    SmsErrorMessages.getErrorMessage(RedPkgMainActivity.this, -404, "");
                    return;
                }
                RedPkgKingsActivity.start(RedPkgMainActivity.this);
            }
        }
    };

    /**
     * 分享
     */
    final void share() {
        // The share link and message both come from string resources, so changing them needs no
        // code change.
        String url = getString(R.string.redpkg_spread_shared_url);
        CommonShareActivity.start(this, "", getString(
                        R.string.redpkg_spread_shared_msg),
                getString(R.string.redpkgm_share_title), url);
    }
}
