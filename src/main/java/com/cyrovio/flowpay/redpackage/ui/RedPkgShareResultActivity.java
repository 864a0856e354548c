package com.cyrovio.flowpay.redpackage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.presenter.RedPkgLaunchHelper;
import com.cyrovio.flowpay.redpackage.callback.RedPkgCompleteListener;
import com.cyrovio.flowpay.view.widget.HeadView;

public class RedPkgShareResultActivity extends BaseActivity implements RedPkgCompleteListener {

    @BindView(R.id.img_result_icon)
    ImageView img_result_icon;

    @BindView(R.id.tv_result_title)
    TextView tv_result_title;
    @BindView(R.id.tv_result_title2)
    TextView tv_result_title2;
    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.img_nonetwork_icon)
    ImageView img_nonetwork_icon;

    @BindView(R.id.ll_updateshare_result)
    LinearLayout ll_updateshare_result;

    @BindView(R.id.m_head_left)
    ImageView h_left;
    @BindView(R.id.m_head_right)
    ImageView h_right;
    @BindView(R.id.m_head_title)
    TextView h_title;
    @BindView(R.id.m_head_right_txt)
    TextView h_right_txt;
    private HeadView headView;
    RedPkgLaunchHelper presenter;

    public static void start(Context context, String msgId, String redBagType, String state, String shareUrl) {
        Intent starter = new Intent(context, RedPkgShareResultActivity.class);
        starter.putExtra("state", state);
        starter.putExtra("redType", redBagType);
        starter.putExtra("redId", msgId);
        starter.putExtra("shareUrl", shareUrl);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_share_result_layout);
        ButterKnife.bind(this);

        initHead();
        presenter = new RedPkgLaunchHelper(this, this);
    }

    void initHead() {
        headView = new HeadView(this);
        headView.setHeadBgColorResource(R.color.red);
        headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
        h_left.setVisibility(View.VISIBLE);
        h_title.setText(getString(R.string.red_pkg_title));
        h_right_txt.setVisibility(View.GONE);
        h_right.setVisibility(View.GONE);
    }


    @OnClick(R.id.m_head_left)
    void head_left_Click() {
        finish();
    }

    @Override
    public void onComplete() {
        ll_updateshare_result.setVisibility(View.VISIBLE);
        img_nonetwork_icon.setVisibility(View.GONE);
        img_result_icon.setImageResource(R.drawable.red_share_successful);
        img_result_icon.setVisibility(View.VISIBLE);
        tv_result_title.setText(getString(R.string.redpkg_sended));
        tv_result_title2.setText(getString(R.string.redpkg_message_sended));
        btn_next.setText(getString(R.string.redpkg_grad_redpkg));
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openGrabPage();
                finish();
            }
        });
    }
}
