package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 公众号信息
 */

public class PublicNumDetailActivity extends SecondLevelActivity implements View.OnClickListener{


    @BindView(R.id.public_icon)
    ImageView mIcon;
    @BindView(R.id.public_text)
    TextView publicTv;
    @BindView(R.id.public_concern)
    TextView concertTv;
    @BindView(R.id.public_copy_btn)
    Button mBtn;
    @BindView(R.id.public_top)
    LinearLayout topLayout;

    private Context context;
    private String  copyText,iconUrl,content,picUrl,fontColor,concernText;
    private int status;
    private HeadView headView;
    private IWXAPI wxApi;

    public static void start(Context context, TaskItemInfo itemInfo) {
        Intent intent = new Intent(context, PublicNumDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("iconUrl", itemInfo.getIcon());
        bundle.putString("copyText", itemInfo.getName());
        bundle.putString("content", itemInfo.getTitle());
        bundle.putString("picUrl", itemInfo.getPicurl());
        bundle.putInt("status", itemInfo.getCompleteStatus());
        bundle.putString("fontColor", itemInfo.getFontColor());
        bundle.putString("concernText",itemInfo.getConcernText());
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_detail);
        context = this;
        ButterKnife.bind(this);
        initWxApi();
        bindData();
    }

    public void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, AppConstants.sourceTag, false);
        wxApi.registerApp(AppConstants.sourceTag);
        headView = new HeadView(this);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_title.setText(getString(R.string.public_num_head));
        headView.h_left.setOnClickListener(this);

    }
    public void bindData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            copyText = bundle.getString("copyText");
            iconUrl = bundle.getString("iconUrl");
            status = bundle.getInt("status", 0);
            content = bundle.getString("content");
            picUrl = bundle.getString("picUrl");
            fontColor = bundle.getString("fontColor");
            concernText = bundle.getString("concernText");
        }

        if(!TextUtils.isEmpty(content)){
            publicTv.setText("关注"+copyText+"送"+content);
        }else{
            publicTv.setText("关注"+copyText);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoaderHelper.getInstance().displayImageWithResource(iconUrl, mIcon, R.drawable.default_icon_round, -1);
        } else {
            mIcon.setImageResource(R.drawable.default_icon_round);
        }
        //未设置时背景色为 yellow_public，文字色为黑色
        if(!TextUtils.isEmpty(picUrl)){
            topLayout.setBackgroundColor(Color.parseColor(picUrl));
        }else{
            topLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.yellow_public));
        }
        if(!TextUtils.isEmpty(fontColor)){
            publicTv.setTextColor(Color.parseColor(fontColor));
        }else{
            publicTv.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        if (!TextUtils.isEmpty(concernText)){
            concertTv.setText("在公众号内回复“"+concernText+"”");
        }else{
            concertTv.setText(getString(R.string.public_num_step2));
        }
        if (status == 0) {
            mBtn.setEnabled(true);
        } else if (status == 1) {
            mBtn.setEnabled(false);
            mBtn.setText("已抢过");
        } else {
            mBtn.setEnabled(false);
            mBtn.setText("已派完");
        }
    }

    @OnClick(R.id.public_copy_btn)
    void copy(){
        AppCommonUtils.copyToClipboard(context,copyText);
        DialogFactory.showPublicNumDialog(PublicNumDetailActivity.this,true,context.getString(R.string.public_num_title),
                context.getString(R.string.public_num_content),"",context.getString(R.string.public_num_weixin),
                new DialogFactory.DialogActionListener() {
                    @Override
                    public void positiveClicked(View clicked, Dialog dialog) {
                        boolean isLoged = AppCommonUtils.checkLogin(context, onResumeListener);
                        if (isLoged && WxPayHelper.checkWxSupported(context,wxApi)) {
                            AppCommonUtils.launchPackageMainActivity(context,"com.tencent.mm");
                        }
                    }

                    @Override
                    public void negativeClicked(View clicked, Dialog dialog) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
        }
    }
}
