package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeTicketTrace;
import com.cyrovio.flowpay.api.data.ExchangeTicketTraceList;
import com.cyrovio.flowpay.api.data.OrderTrace;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeTraceBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.ExchangeTraceAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class ExchangeTraceActivity extends SecondLevelActivity{
    private Context activityContext;
    private HeadView headView;
    private ExceptionView exceptionView;
    private ListView traceListView;
    private ExchangeTraceAdapter adapter;

    private String orderId;
    private String prizeUrl;
    private static int traceType;
    private boolean fromExchangeHistory;
    private ExchangeTicketTraceList ticketTraceResult;
    private PhoneFareRechargeTraceBean phoneFareTraceResult;

    public static void launch(Context context, String orderId, int traceType, String prizeUrl, boolean fromExchangeHistory) {
        ExchangeTraceActivity.traceType = traceType;
        Intent intent = new Intent(context, ExchangeTraceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("traceType", traceType);
        intent.putExtra("prizeUrl", prizeUrl);
        intent.putExtra("isFromExchangeHistory", fromExchangeHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_history);

        activityContext = this;

        initViews();
        readIntentExtras();

        loadTrace();
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            prizeUrl = getIntent().getExtras().getString("prizeUrl");
            traceType = getIntent().getIntExtra("traceType", traceType);
            fromExchangeHistory = getIntent().getBooleanExtra("isFromExchangeHistory",false);
        }
    }

    private void loadTrace() {
        new TraceLoadTask(getAutoCancelController(), orderId).executeOnExecutor(AppApplication.instance
                .getNetworkPool());

        if(!TextUtils.isEmpty(prizeUrl)){
            //跳转牛粮宝
            NiuLiangBaoActivity.start(activityContext,prizeUrl);
        }
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("兑换跟踪");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(clickListener);

        exceptionView = (ExceptionView) findViewById(R.id.loadview);
        exceptionView.setOnClickListener(clickListener);

        traceListView = (ListView) findViewById(R.id.exchange_history_lv);
        adapter = new ExchangeTraceAdapter(activityContext);
        traceListView.setAdapter(adapter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.m_head_left:
                    if(fromExchangeHistory){
                        finish();
                    }else{
                        AppCommonUtils.openMainTabTask(activityContext);
                    }
                    break;
                case R.id.loadview:
                    exceptionView.setVisibility(View.GONE);
                    loadTrace();
                    break;
                default:
                    break;
            }

        }
    };

    private void showTraceList() {
        traceListView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        traceListView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setEnabled(false);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
        exceptionView.setExceptionText(activityContext.getResources().getString(R.string.no_data));
    }
    
    private void showReloadState() {
        traceListView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
        exceptionView.setExceptionText(activityContext.getResources().getString(R.string.reload));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(fromExchangeHistory){
            finish();
        }else{
            AppCommonUtils.openMainTabTask(activityContext);
        }
    }

    public class TraceLoadTask extends BaseAsyncTask<Void, Void, Void> {
        private Dialog progressDialog;
        private Exception error;
        private AutoCancelController cancelController;
        private String traceOrderId;

        public TraceLoadTask(AutoCancelController cancelController, String traceOrderId) {
            super(cancelController);
            if (cancelController != null) {
                this.cancelController = cancelController;
                this.cancelController.addTask(this);
            }
            this.traceOrderId = traceOrderId;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = DialogFactory.showLoadingDialog(activityContext, null, true, false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (cancelController != null) {
                            cancelController.cancelAll();
                        }
                    }
                });
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            FlowPayApi filter = new FlowPayApi();
            try {
                if(traceType == 1){
                    phoneFareTraceResult = filter.getPhoneFareRechargeTrace(traceOrderId);
                }else{
                    ticketTraceResult = filter.getExchangeTicketTrace(traceOrderId);
                }
            } catch (CancellationException e) {
                e.printStackTrace();
                this.error = e;
            } catch (FPAPIException e) {
                e.printStackTrace();
                this.error = e;
            } catch (IOException e) {
                e.printStackTrace();
                this.error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (cancelController != null) {
                cancelController.removeTask(this);
            }
            if (activityContext != null && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (error != null) {
                if (error instanceof FPAPIException) {
                    SmsErrorMessages.getErrorMessage(activityContext, ((FPAPIException) error).getErrorCode(), error.getMessage());
                } else {
                    ToastUtils.showShort(activityContext, error.getMessage());
                }
                showReloadState();
            } else {
                if(traceType == 1){
                    if (phoneFareTraceResult == null || phoneFareTraceResult.result != 0) {
                        showReloadState();
                    }else {
                        List<OrderTrace> traceList = new ArrayList<OrderTrace>();
                        if (phoneFareTraceResult.getOrderTraceList()!= null && phoneFareTraceResult.getOrderTraceList().size() > 0) {
                            traceList = phoneFareTraceResult.getOrderTraceList();
                            showTraceList();
                        } else {
                            showEmptyState();
                        }
                        adapter.setTraces(traceList);
                    }
                }else{
                    if (ticketTraceResult == null || ticketTraceResult.result != 0) {
                        showReloadState();
                    }else {
                        List<OrderTrace> traceList = new ArrayList<OrderTrace>();
                        List<ExchangeTicketTrace> traces = ticketTraceResult.getTicketTraceList();
                        if (null != traces && traces.size() > 0) {
                            for (ExchangeTicketTrace ticketTrace : traces) {
                                OrderTrace trace = new OrderTrace();
                                trace.setIsOk(ticketTrace.getState());
                                trace.setDate(ticketTrace.getTime());
                                trace.setDesc(ticketTrace.getTraceInfo());
                                traceList.add(trace);
                            }
                            showTraceList();
                        } else {
                            showEmptyState();
                        }
                        adapter.setTraces(traceList);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
