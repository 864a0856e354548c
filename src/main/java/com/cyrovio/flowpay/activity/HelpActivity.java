/*
 * Help and support menu with four labelled rows. They open the hot-questions page, the feedback
 * screen or the online service web page, or copy a QQ group number to the clipboard. ButterKnife
 * fills the row fields and wires the click handlers.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 帮助支持界面
 */

public class HelpActivity extends SecondLevelActivity {

    @BindView(R.id.hot_ask_area)
    FVPersonnelCenterItem mHotAskArea;

    @BindView(R.id.feedback_area)
    FVPersonnelCenterItem mFeedbackArea;

    @BindView(R.id.service_online_area)
    FVPersonnelCenterItem mServiceOnlineArea;

    @BindView(R.id.help_qq_area)
    FVPersonnelCenterItem mQqArea;

    private HeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
    }

    private void initViews() {
        // Must run after setContentView and before the rows are used, since the row fields stay
        // null until bound.
        ButterKnife.bind(this);
        headView = new HeadView(this);
        headView.h_title.setText(getString(R.string.help_support));
        headView.h_right_txt.setVisibility(View.GONE);

        mHotAskArea.setLeftTv(getString(R.string.hot_ask));
        mFeedbackArea.setLeftTv(getString(R.string.feedback));
        mServiceOnlineArea.setLeftTv(getString(R.string.service_online));
        mQqArea.setLeftTv(getString(R.string.help_qq));
        // The number shown here is the same one qq() copies; change both together.
        mQqArea.setRightTv("100000000");
    }

    @OnClick(R.id.m_head_left)
    void back() {
        this.finish();
    }

    @OnClick(R.id.feedback_area)
    void goFeedBack() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @OnClick(R.id.service_online_area)
    void goOnline() {
        // Passes the page address, a viewport flag, the calling screen and the page title as
        // extras to the web screen.
        Intent i = new Intent(this, NavigationWebActivity.class);
        i.putExtra("Url", "http://service.example/t/online");
        i.putExtra("setViewPort", false);
        i.putExtra("fromActivity", "HelpActivity");
        i.putExtra("name","在线客服");
        startActivity(i);
    }

    @OnClick(R.id.hot_ask_area)
    void goHelpCenter() {
        Intent intent = new Intent(this, ADPromotionActivity.class);
        intent.putExtra("linkurl", getString(R.string.hot_ask_url));
        intent.putExtra("name", getString(R.string.hot_ask));
        startActivity(intent);
    }

    @OnClick(R.id.help_qq_area)
    void qq(){
        // Copies the number, then confirms with a toast.
        AppCommonUtils.copyToClipboard(this,"100000000");
        ToastUtils.showShort(this,"QQ群号码已复制");
    }

}
