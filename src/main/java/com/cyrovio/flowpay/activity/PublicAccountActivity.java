package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 关注公众号
 */
public class PublicAccountActivity extends SecondLevelActivity implements View.OnClickListener {


    private HeadView headView;
    private Context context;
    private IWXAPI wxApi;
    @BindView(R.id.weixin_btn)
    Button weixinBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_account);
        context = this;
        initWxApi();
        ButterKnife.bind(this);
        initListeners();

    }
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag, false);
        wxApi.registerApp(AppConstants.sourceTag);
        headView = new HeadView(this);
        headView.h_title.setText("公众号");
        headView.h_right_txt.setVisibility(View.GONE);

    }

    private void initListeners() {
        headView.h_left.setOnClickListener(this);
        weixinBtn.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.weixin_btn:
                if (WxPayHelper.checkWxSupported(this,wxApi)) {
                    AppCommonUtils.copyToClipboard(context,context.getString(R.string.app_name));
                DialogFactory.showPublicNumDialog(PublicAccountActivity.this,true,context.getString(R.string.public_num_title),
                        context.getString(R.string.public_num_content),"",context.getString(R.string.public_num_weixin),
                        new DialogFactory.DialogActionListener() {
                            @Override
                            public void positiveClicked(View clicked, Dialog dialog) {
                               AppCommonUtils.launchPackageMainActivity(PublicAccountActivity.this,"com.tencent.mm");
                            }

                            @Override
                            public void negativeClicked(View clicked, Dialog dialog) {

                            }
                        });
                }
                break;
        }

    }


}
