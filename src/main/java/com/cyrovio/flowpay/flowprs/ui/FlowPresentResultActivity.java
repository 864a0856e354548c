package com.cyrovio.flowpay.flowprs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.task.UserCoinAndTicketTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class FlowPresentResultActivity extends SecondLevelActivity {

    private HeadView headView;
    Context context;

    @BindView(R.id.res_count)
    TextView countTv;
    @BindView(R.id.res_msg)
    TextView resMsgTv;
    @BindView(R.id.btn_back)
    Button presentBackBtn;
    @BindView(R.id.res_continue)
    Button presentContinueBtn;

    public static void start(Context context, String coin, String contactName, String numberTv) {
        Intent intent = new Intent(context, FlowPresentResultActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("name", contactName);
        intent.putExtra("number", numberTv);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_present_result_act);
        ButterKnife.bind(this);
        context = this;
        initHeadView();

        showResult();
    }

    private void initHeadView(){
        headView = new HeadView(this);
        headView.h_title.setText(context.getResources().getString(R.string.niub_present));
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FlowContactActivity.finish"));
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FlowPresentActivity.finish"));
                FlowPresentResultActivity.this.finish();
            }
        });
    }

    private void showResult() {
        refreshAccount();
        if (getIntent() != null) {
            String coin = getIntent().getStringExtra("coin");
            String contactName = getIntent().getStringExtra("name");
            String contactNumber = getIntent().getStringExtra("number");

            countTv.setText(Integer.parseInt(coin) + "\u725b");

            if (!TextUtils.isEmpty(contactName)) {
                resMsgTv.setText(Html.fromHtml(context.getResources().getString(R.string.present_res_msg, contactName, AppCommonUtils.formatPhoneSpaced(contactNumber))));
            } else {
                resMsgTv.setText(Html.fromHtml(context.getResources().getString(R.string.present_res_msg_num, contactName, AppCommonUtils.formatPhoneSpaced(contactNumber))));
            }
        }
    }

    /**
     * 刷新牛币与牛券余额
     */
    private void refreshAccount() {
        if (AppApplication.account != null && AppApplication.account.isAccountEffective() && !TextUtils.isEmpty(AppApplication.account.flpToken)) {
            UserCoinAndTicketTask userTask = new UserCoinAndTicketTask(
                    ((BaseActivity) context).getAutoCancelController(), context, null);
            userTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
        }
    }

    @OnClick({R.id.res_continue, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.res_continue/*继续赠送*/:
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("FlowContactActivity.finish"));
                finish();
                /***数据统计***/
                StatUtils.trackCustomEvent(context, "flow_present_resend", null);
                break;
            case R.id.btn_back:
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FlowContactActivity.finish"));
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FlowPresentActivity.finish"));
                finish();
                break;
        }
    }
}
