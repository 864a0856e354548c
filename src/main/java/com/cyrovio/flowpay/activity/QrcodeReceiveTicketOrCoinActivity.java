/*
 * Shows what a scanned QR code offers and lets the user claim it. onCreate binds the views, reads
 * the code passed by start and, when a network is available, runs ScanInfoTask, whose onSuccess
 * keeps the first ScanInfo in scanTaskInfo and fills the coin or ticket layout by its task type.
 * The claim button then checks login, decodes the same code with ScanResultHandler.decodeUrl and
 * runs GrantCoinTask for type 307 or ClaimTask for type 350. Scan failures, claim results and
 * refusals end in returnToCapture, which broadcasts through CaptureActivity and closes this
 * screen, while a network error or cancel keeps the screen open with a tappable retry view.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ScanInfo;
import com.cyrovio.flowpay.api.data.ScanInfoList;
import com.cyrovio.flowpay.task.ClaimTask;
import com.cyrovio.flowpay.task.GrantCoinTask;
import com.cyrovio.flowpay.task.ScanInfoTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ScanResultHandler;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.List;

/**
 * 扫描领取卡券活动
 */
public class QrcodeReceiveTicketOrCoinActivity extends SecondLevelActivity implements View.OnClickListener, GrantCoinTask.GrantCoinCallback, ScanInfoTask.ScanCallback, ClaimTask.ClaimCallback {
    /**
     * 页头
     **/
    private HeadView headView;

    /**
     * context
     **/
    private Context activityContext = null;

    /**
     * 任务id
     **/
    private String taskId;

    /**
     * 扫码获取的信息
     **/
    private ScanInfo scanTaskInfo;

    /**
     * 获取活动信息
     **/
    private LinearLayout scanInfoLayout;

    /**
     * 网络异常提示
     **/
    private ExceptionView exceptionView;

    /**
     * 领取流量券布局
     **/
    private LinearLayout ticketLayout;

    /**
     * 流量券
     **/
    private TextView ticketTv;

    /**
     * 领取流量币布局
     **/
    private LinearLayout coinLayout;

    /**
     * 流量币
     **/
    private TextView coinTv;

    /**
     * 支持商家
     **/
    private TextView supplierNameTv;

    /**
     * 领取按钮
     **/
    private Button actionBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityContext is cast to BaseActivity whenever a task is created, so it must be set
        // before loadTaskFromIntent runs.
        activityContext = this;
        setContentView(R.layout.activity_qrcode_receive_ticket_or_coin);

        // initViews has to come first, because an offline start goes straight to onError, which
        // uses scanInfoLayout and exceptionView.
        initViews();
        loadTaskFromIntent();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The header's left button is sent to onClick, which matches it by R.id.m_head_left.
        headView = new HeadView(this);
        headView.h_title.setText("领取流量券/牛");
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setOnClickListener(this);

        scanInfoLayout = (LinearLayout) findViewById(R.id.scan_info_lv);

        exceptionView = (ExceptionView) findViewById(R.id.exception_view);
        // The exception view works as the retry button: onClick queries again from it, and
        // showScanInfo hides and disables it once data arrives.
        exceptionView.setOnClickListener(this);

        ticketLayout = (LinearLayout) findViewById(R.id.receive_ticket_lv);
        ticketTv = (TextView) findViewById(R.id.receive_ticket_tv);

        coinLayout = (LinearLayout) findViewById(R.id.receive_coin_lv);
        coinTv = (TextView) findViewById(R.id.receive_coin_tv);

        supplierNameTv = (TextView) findViewById(R.id.supplier_name_tv);

        actionBtn = (Button) findViewById(R.id.receive_ticket_or_coin_btn);
        actionBtn.setOnClickListener(this);
    }

    /**
     * Puts the scanned code under the taskId extra, the key loadTaskFromIntent reads back.
     */
    public static void start(Context activity, String code) {
        Intent intent = new Intent(activity, QrcodeReceiveTicketOrCoinActivity.class);
        intent.putExtra("taskId", code);
        activity.startActivity(intent);
    }

    /**
     * 加载活动列表
     */
    private void loadTaskFromIntent() {
        // Without an Intent nothing is queried and the layout keeps its initial state.
        if (getIntent() == null)
            return;

        taskId = getIntent().getStringExtra("taskId");
        // Offline, SmsErrorMessages is called with -404 and the retry view is shown instead of
        // querying.
        if (AppCommonUtils.hasNetworkInfo(activityContext)) {
            queryScanInfo();
        } else {
            SmsErrorMessages.getErrorMessage(activityContext, -404, "");
            onError();
        }
    }

    /**
     * 调用扫码网络接口
     */
    private void queryScanInfo() {
        // Passing this as the callback routes results to onSuccess, onFailure, onError or
        // onCancel; the task gets the activity's auto-cancel controller and runs on the app's
        // worker pool.
        new ScanInfoTask(((BaseActivity) activityContext)
                .getAutoCancelController(), activityContext, taskId, this, true).executeOnExecutor(
                AppApplication.instance.getWorkerPool());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.exception_view:
                // A retry only starts the query again; the retry view stays until showScanInfo
                // hides it after a good result.
                if (AppCommonUtils.hasNetworkInfo(activityContext)) {
                    queryScanInfo();
                } else {
                    SmsErrorMessages.getErrorMessage(activityContext, -404, "");
                }
                break;
            case R.id.receive_ticket_or_coin_btn:
                // The task type comes from the last successful scan query; only 307 and 350 start
                // a claim task.
                int taskType = scanTaskInfo.getTaskType();
                // checkLogin is handed onResumeListener; when it returns false the user is told to
                // log in again and the scan flow is closed.
                if (AppCommonUtils.checkLogin(activityContext, onResumeListener)) {
                    // The claim tasks receive the decoded code, while the scan query sent the raw
                    // taskId.
                    String decodeUrl = ScanResultHandler.decodeUrl(taskId);
                    if (taskType == 307) {//领币
                        new GrantCoinTask(activityContext, ((BaseActivity) activityContext)
                                .getAutoCancelController(), this, decodeUrl).executeOnExecutor(
                                AppApplication.instance.getWorkerPool());
                    } else if (taskType == 350) {//领券
                        new ClaimTask(activityContext, ((BaseActivity) activityContext)
                                .getAutoCancelController(), this, decodeUrl).executeOnExecutor(
                                AppApplication.instance.getWorkerPool());
                    } else {
                        // Any other task type is reported as a failed claim and the flow is
                        // closed.
                        ToastUtils.showShort(activityContext, "领取失败");
                        returnToCapture();
                    }
                } else {
                    ToastUtils.showShort(activityContext, "账号不存在或账号失效，请重新登录");
                    returnToCapture();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ScanInfoList scaninfolist) {
        // A null result and an empty list both go to onFailure; otherwise only entry 0 is used, so
        // a list of three shows and claims the first.
        if (null == scaninfolist) {
            onFailure();
        } else {
            List<ScanInfo> mScanInfosList = scaninfolist.getScanInfoList();
            if (mScanInfosList != null && mScanInfosList.size() > 0) {
                scanTaskInfo = mScanInfosList.get(0);
                showScanInfo(scanTaskInfo);
            } else {
                onFailure();
            }
        }
    }

    /**
     * 展示信息
     */
    private void showScanInfo(ScanInfo scanInfo) {
        int taskType = scanInfo.getTaskType();
        // Types other than 307 and 350 are handled like an empty result.
        if (taskType == 307 || taskType == 350) {
            scanInfoLayout.setVisibility(View.VISIBLE);

            if (taskType == 307) {//领币
                headView.h_title.setText("领取流量币");
                supplierNameTv.setText("本流量币由" + scanInfo.getSupplierName() + "活动提供");
                coinTv.setText(String.valueOf(scanInfo.getAmount()));

                ticketLayout.setVisibility(View.GONE);
                coinLayout.setVisibility(View.VISIBLE);
            } else {//领券
                headView.h_title.setText("领取流量券");
                supplierNameTv.setText("本券由" + scanInfo.getSupplierName() + "活动提供");
                // The amount gets an M suffix here but not on the coin path: an amount of 50 shows
                // as 50M for a ticket and 50 for coins.
                ticketTv.setText(String.valueOf(scanInfo.getAmount()) + "M");

                ticketLayout.setVisibility(View.VISIBLE);
                coinLayout.setVisibility(View.GONE);
            }

            // Hiding and disabling the retry view after a load that followed an error stops later
            // taps from querying again.
            exceptionView.setVisibility(View.GONE);
            exceptionView.setEnabled(false);
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        // Closes through returnToCapture and then shows the 活动结束 toast, so the capture side is
        // told to finish too.
        scanInfoLayout.setVisibility(View.GONE);
        returnToCapture();
        ToastUtils.showShort(activityContext, "活动结束");
    }

    @Override
    public void onError() {
        // Unlike onFailure, keeps the screen open and turns the exception view into a reload
        // prompt that onClick handles.
        scanInfoLayout.setVisibility(View.GONE);
        exceptionView.setEnabled(true);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
        exceptionView.setExceptionText(activityContext.getResources().getString(R.string.reload));
    }

    @Override
    public void onCancel() {
        // A cancelled scan query is treated as a network error, so the user can retry it.
        onError();
    }

    @Override
    public void onCoinGranted() {
        returnToCapture();
    }

    @Override
    public void onClaimed() {
        //延时1s跳转至我的流量券
        try {
            // Waits one second on the calling thread before opening NewFlowpayTicketActivity; an
            // interrupt ends the wait early and restores the thread's interrupt flag.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        if (null != activityContext) {
            activityContext.startActivity(new Intent(activityContext, NewFlowpayTicketActivity.class));
        }
        returnToCapture();
    }

    /**
     * 返回活动
     */
    private void returnToCapture(){
        // The broadcast is sent before finish, using this activity as the context.
        CaptureActivity.sendFinishBroadcast(this);
        finish();
    }
}
