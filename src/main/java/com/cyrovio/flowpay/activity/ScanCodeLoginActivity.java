/*
 * Confirms a login request taken from a scanned code. start() passes the scanned URL as the "url"
 * extra, and onCreate reads it into loginUrl. The confirm button hands that URL to QrLoginTask on
 * the application's single pool, with this activity as its callback. onLoginFinished sends
 * CaptureActivity's finish broadcast and then closes this screen, while the header back button and
 * the cancel link only close it.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.task.QrLoginTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.concurrent.Executor;

public class ScanCodeLoginActivity extends SecondLevelActivity implements View.OnClickListener, QrLoginTask.QrLoginCallback {

    private HeadView headView;
    private Button scanLoginBtn;
    private TextView cancelLoginTv;

    private Context context;
    private String loginUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_scan_code_login);
        initLeftFlowPref();
        initViews();
        // This runs after the views exist. loginUrl stays null when the intent has no "url" extra,
        // and the confirm handler treats that as an invalid code.
        readLoginUrl();
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ScanCodeLoginActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("扫一扫登录");
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(this);

        scanLoginBtn = (Button) findViewById(R.id.scan_code_login_btn);
        scanLoginBtn.setOnClickListener(this);
        cancelLoginTv = (TextView) findViewById(R.id.cancel_login_tv);
        cancelLoginTv.setOnClickListener(this);
    }

    private void readLoginUrl() {
        if(getIntent()!=null){
            loginUrl = getIntent().getStringExtra("url");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.m_head_left:
                finish();
                break;

            case R.id.scan_code_login_btn:
                if (AppCommonUtils.hasNetworkInfo(context)) {
                    if (!TextUtils.isEmpty(loginUrl)) {
                        // The task receives this activity's auto-cancel controller and this
                        // activity as its QrLoginCallback, so the result comes back through
                        // onLoginFinished.
                        QrLoginTask qrLoginTask = new QrLoginTask(((BaseActivity) context).getAutoCancelController(), context, loginUrl, this);
                        Executor singlePool = AppApplication.instance.getSinglePool();
                        qrLoginTask.executeOnExecutor(singlePool);
                    } else {
                        ToastUtils.showShort(context, "无效的登录二维码");
                        // An empty URL also goes through onLoginFinished, so the capture screen
                        // gets the finish broadcast and both screens close.
                        onLoginFinished();
                    }
                } else {
                    // With no network, SmsErrorMessages gets -404 and an empty string, and this
                    // screen stays open.
                    SmsErrorMessages.getErrorMessage(context, -404, "");
                }
                break;

            case R.id.cancel_login_tv:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoginFinished() {
        // The broadcast is sent before finish() while this activity is still a valid sender.
        CaptureActivity.sendFinishBroadcast(this);
        finish();
    }

}
