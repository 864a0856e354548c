package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.BuyTicketExchangeInfoBean;
import com.cyrovio.flowpay.api.data.CheckExchangeInfo;
import com.cyrovio.flowpay.api.data.ExchangeProduct;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.ProductList;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.data.TicketExchangeInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.BuyTicketExchangeTask;
import com.cyrovio.flowpay.task.CheckExchangeTask;
import com.cyrovio.flowpay.task.ProductListTask;
import com.cyrovio.flowpay.task.TicketExchangeTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVPersonnelCenterItem;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.Serializable;
import java.util.List;

public class NewFlowpayTicketDetailActivity extends SecondLevelActivity implements View.OnClickListener {

    public static int MODE_TICKET = 1;

    private static int mode;

    public HeadView headView;
    private TicketInfo ticketInfo;
    private String ticketId;

    private static String ticketCode;
    private static String buyCode;
    private static String ticketSource;
    private static boolean isGrantMode;

    private String location;
    private String providerName;
    private List<ExchangeProduct> productList;

    private Context activityContext;

    private LinearLayout ticketDetailLayout;
    private ImageView supplierIcon;
    private TextView flowTv;
    private TextView locationTv;
    private TextView flowUnitTv;
    private TextView timeTv;
    private TextView grantSellTv;
    private TextView supplierTv;
    private ImageView statusIcon;

    private FVPersonnelCenterItem useTimeItem;
    private FVPersonnelCenterItem useRangeItem;
    private FVPersonnelCenterItem signalItem;
    private FVPersonnelCenterItem chargeTimeItem;
    private FVPersonnelCenterItem deadlineItem;

    private ImageView bottomLineView;
    private LinearLayout bottomLayout;
    private Button sellBtn;
    private Button exchangeBtn;

    private FinishTicketDetailBroadcast finishReceiver = null;

    private FlowPayUserInfo userInfo = null;

    public static void launch(Context context, TicketInfo ticketInfo, int mode, String ticketCode, String buyCode, String ticketSource, boolean isGrantMode) {
        NewFlowpayTicketDetailActivity.mode = mode;
        NewFlowpayTicketDetailActivity.ticketCode = ticketCode;
        NewFlowpayTicketDetailActivity.buyCode = buyCode;
        NewFlowpayTicketDetailActivity.ticketSource = ticketSource;
        NewFlowpayTicketDetailActivity.isGrantMode = isGrantMode;
        Intent intent = new Intent(context, NewFlowpayTicketDetailActivity.class);
        if (mode == MODE_TICKET) {
            intent.putExtra("ticketInfo", ticketInfo);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_flowpay_ticket_detail);
        activityContext = this;
        StatUtils.trackCustomEvent(this, "new_flowpay_ticket_detail_page", null);
        registerFinishReceiver();
        loadTicketFromIntent();
        initViews();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        if (finishReceiver != null) {
            activityContext.unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                finish();
            } else if (requestCode == 3904) {
                // back from voice code verification: retry the exchange
                performExchange();
            }
        }
    }

    private void loadTicketFromIntent() {
        if (mode == MODE_TICKET) {
            Intent intent = getIntent();

            if (intent != null) {
                Serializable ticket = intent.getSerializableExtra("ticketInfo");

                if (ticket != null) {
                    ticketInfo = (TicketInfo) ticket;
                    ticketId = ticketInfo.getId();
                }
            }
        }
    }

    protected void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(R.string.ticket);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setImageResource(R.drawable.ticket_grant_selector);
        headView.h_right.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(this);
        headView.h_right.setOnClickListener(this);

        ticketDetailLayout = (LinearLayout) findViewById(R.id.view_ticket_detail);
        flowTv = (TextView) findViewById(R.id.view_ticket_detail_flow);
        flowUnitTv = (TextView) findViewById(R.id.view_ticket_detail_flow_unit);
        supplierIcon = (ImageView) findViewById(R.id.view_ticket_detail_supplier);
        locationTv = (TextView) findViewById(R.id.view_ticket_detail_location);
        timeTv = (TextView) findViewById(R.id.view_ticket_detail_time);
        grantSellTv = (TextView) findViewById(R.id.view_ticket_detail_grant_sell);
        supplierTv = (TextView) findViewById(R.id.view_ticket_detail_supplier_tv);
        statusIcon = (ImageView)findViewById(R.id.view_ticket_detail_status);

        useTimeItem = (FVPersonnelCenterItem) findViewById(R.id.ticket_detail_use_time);
        styleItem(useTimeItem);

        useRangeItem = (FVPersonnelCenterItem) findViewById(R.id.ticket_detail_use_range);
        styleItem(useRangeItem);

        chargeTimeItem = (FVPersonnelCenterItem) findViewById(R.id.ticket_detail_chargetime);
        styleItem(chargeTimeItem);
        chargeTimeItem.setLeftTv(activityContext.getResources().getString(R.string.ticket_charge_time));
        chargeTimeItem.setRightTv(getResources().getString(R.string.unknow));

        deadlineItem = (FVPersonnelCenterItem) findViewById(R.id.ticket_detail_deadline);
        styleItem(deadlineItem);
        deadlineItem.setLeftTv(activityContext.getResources().getString(R.string.ticket_deadline));
        deadlineItem.setRightTv(activityContext.getResources().getString(R.string.unknow));

        signalItem = (FVPersonnelCenterItem) findViewById(R.id.ticket_detail_signal);
        styleItem(signalItem);
        signalItem.setLeftTv(activityContext.getResources().getString(R.string.ticket_signal));
        signalItem.setRightTv(activityContext.getResources().getString(R.string.unknow));

        bottomLineView = (ImageView)findViewById(R.id.iv_ticket_bottom_blackline);
        bottomLayout = (LinearLayout)findViewById(R.id.ll_ticket_bottom);
        sellBtn = (Button)findViewById(R.id.ticket_sell_btn);
        exchangeBtn = (Button)findViewById(R.id.ticket_exchange_btn);

        sellBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
    }

    private void loadDetail() {
        refreshTicketView(ticketInfo);

        if (mode == MODE_TICKET) {
            bindTicketInfo(ticketInfo);

            if (StringUtils.isNotBlank(ticketId)) {
                new ProductListTask(getAutoCancelController(), activityContext, ticketId, new ProductListTask.ProductCallback() {

                    @Override
                    public void onSuccess(ProductList productListData) {
                        if (productListData != null) {
                            productList  = productListData.getProductList();

                            if (productList != null && productList.size() > 0) {
                                bindProductInfo(productList.get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(activityContext, errorMsg);
                        finish();
                    }
                }).executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        } else {
            if (StringUtils.isNotBlank(buyCode)) {
                new BuyTicketExchangeTask(getAutoCancelController(), activityContext, buyCode, new BuyTicketExchangeTask.BuyTicketExchangeCallback() {
                    @Override
                    public void onSuccess(BuyTicketExchangeInfoBean buyTicketExchangeInfoBean) {
                        if (buyTicketExchangeInfoBean != null) {
                            String supplier = buyTicketExchangeInfoBean.getSupplier();
                            ticketId = String.valueOf(buyTicketExchangeInfoBean.getTicketNumber());
                            productList = buyTicketExchangeInfoBean.getProductList();

                            if (productList != null && productList.size() > 0 && productList.get(0) != null) {
                                ExchangeProduct exchangeProduct = productList.get(0);

                                TicketInfo ticketInfo = new TicketInfo();
                                ticketInfo.setCoin(exchangeProduct.getCoin());
                                ticketInfo.setSupplier(supplier);
                                try {
                                    ticketInfo.setProvider(Integer.valueOf(exchangeProduct.getProvider()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                ticketInfo.setLocation(exchangeProduct.getLocation());
                                ticketInfo.setTimeLeft(exchangeProduct.getExpireTime());
                                ticketInfo.setMemo(exchangeProduct.getMemo());
                                ticketInfo.setMediumPicUrl(exchangeProduct.getMediumPicUrl());

                                NewFlowpayTicketDetailActivity.this.ticketInfo = ticketInfo;

                                bindTicketInfo(NewFlowpayTicketDetailActivity.this.ticketInfo);
                                bindProductInfo(exchangeProduct);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(activityContext, errorMsg);
                        finish();
                    }
                }).executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        }
    }

    /**
     * Fills the ticket card: provider color and icon, amount, region, sell/grant flags and memo.
     */
    private void bindTicketInfo(TicketInfo ticketInfo) {
        if (ticketInfo != null) {
            ((GradientDrawable) ticketDetailLayout.getBackground()).setColor(BitmapUtils.getProviderColor(activityContext, ticketInfo.getProvider()));

            flowTv.setText(String.valueOf(ticketInfo.getCoin()));
            flowUnitTv.setText(R.string.unit_m);
            supplierIcon.setImageResource(BitmapUtils.getProviderIcon(ticketInfo.getProvider()));

            // the server's country name is shown with the client's wording
            if (activityContext.getResources().getString(R.string.location_server_country).equals(ticketInfo.getLocation())) {
                locationTv.setText(activityContext.getResources().getString(R.string.location_client_country) + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
            } else {
                locationTv.setText(ticketInfo.getLocation() + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
            }

            if (isGrantMode) {
                if (ticketInfo.getForSell() != 0 || ticketInfo.getIsGrant() != 0) {

                    StringBuilder sb = new StringBuilder();
                    if (ticketInfo.getForSell() == 1) {
                        sb.append(activityContext.getResources().getString(R.string.ticket_for_sell));
                    }
                    if (ticketInfo.getIsGrant() == 1) {
                        if (ticketInfo.getForSell() == 1) {
                            sb.append("\u00b7");
                        }
                        sb.append(activityContext.getResources().getString(R.string.ticket_for_grant));
                    }
                    grantSellTv.setVisibility(View.VISIBLE);
                    grantSellTv.setText(sb.toString());
                }
            } else {
                grantSellTv.setVisibility(View.GONE);
            }

            supplierTv.setVisibility(View.VISIBLE);
            supplierTv.setText(ticketInfo.getMemo());
        }
    }

    private void styleItem(FVPersonnelCenterItem item) {
        item.getLeftTv().setTextColor(ContextCompat.getColor(activityContext, R.color.flow_query_dark_black));
        item.getLeftTv().setTextSize(16);
        item.getRightTv().setTextColor(ContextCompat.getColor(activityContext, R.color.black));
        item.getRightTv().setTextSize(16);
    }

    /*
     * Shows the product's usage range, charge time, deadline and signal scope.
     */
    private void bindProductInfo(ExchangeProduct product) {
        if (product == null) {
            return;
        }

        location = product.getLocation();
        String tempLocation = activityContext.getResources().getString(R.string.location_client_country);

        if (!activityContext.getResources().getString(R.string.location_server_country).equals(location)) {
            tempLocation = location;
        }

        providerName = product.getProvider();
        String useRange = activityContext.getResources().getString(R.string.unknow);
        if (StringUtils.isNotBlank(providerName) && StringUtils.isNotBlank(location)) {
            useRange = tempLocation + providerName + activityContext.getResources().getString(R.string.user);
        }

        if (isGrantMode) {
            useTimeItem.setRightTv(useRange);
        } else {
            useRangeItem.setRightTv(useRange);
        }

        if (StringUtils.isNotBlank(product.getChargedTime())) {
            chargeTimeItem.setRightTv(product.getChargedTime());
        } else {
            chargeTimeItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
        }

        if (StringUtils.isNotBlank(product.getEffectiveTime())) {
            deadlineItem.setRightTv(product.getEffectiveTime());
        } else {
            deadlineItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
        }

        if (StringUtils.isNotBlank(product.getInnetScope())) {
            signalItem.setRightTv(product.getInnetScope());
        } else {
            signalItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_head_left:
                finish();
                break;
            case R.id.m_head_right:
                if (AppCommonUtils.checkLoginAndNetwork(activityContext, true, onResumeListener)) {
                    TicketPresentActivity.start(this, ticketInfo);
                }
                break;
            case R.id.ticket_exchange_btn:
                final String userName = AppApplication.account.getUserName();
                new CheckExchangeTask(getAutoCancelController(),
                                activityContext,
                                2,
                                userName,
                                true,
                                new CheckExchangeTask.CheckExchangeCallback() {
                                    @Override
                                    public void onSuccess(CheckExchangeInfo checkExchangeInfo) {
                                        if (checkExchangeInfo != null) {
                                            if (checkExchangeInfo.getIsEnableExchange() == 1) {
                                                if (AppCommonUtils.checkLoginAndNetwork(activityContext, true, onResumeListener) && ticketInfo != null &&
                                                                StringUtils.isNotBlank(ticketId) && StringUtils.isNotBlank(ticketCode)) {
                                                    View dialogView = getLayoutInflater().inflate(R.layout.ticket_present_dialog_view, null);
                                                    dialogView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                    TextView dialogTitleTv = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
                                                    TextView dialogContentTv = (TextView) dialogView.findViewById(R.id.dialog_content_tv);
                                                    dialogTitleTv.setText(R.string.ticket_exchange_confirm);
                                                    dialogContentTv.setText(activityContext.getResources().getString(R.string.ticket_exchange_confirm_warning, ticketCode));
                                                    DialogFactory.showCustomDialog(activityContext,
                                                                    R.style.Red_Package_Dialog,
                                                                    "",
                                                                    dialogView,
                                                                    activityContext.getResources().getString(R.string.cancel),
                                                                    activityContext.getResources().getString(R.string.confirm),
                                                                    -1,
                                                                    activityContext.getResources().getDimensionPixelSize(R.dimen.new_dialog_height),
                                                                    Gravity.BOTTOM,
                                                                    new DialogFactory.DialogActionListener() {
                                                                        @Override
                                                                        public void positiveClicked(final View v, Dialog dialog) {
                                                                            performExchange();
                                                                            dialog.dismiss();
                                                                        }

                                                                        @Override
                                                                        public void negativeClicked(View v, Dialog dialog) {

                                                                        }
                                                                    });
                                                }
                                            } else {
                                                ExchangeExpActivity.start(activityContext, checkExchangeInfo.getRestriction(), headView.h_title.getText().toString(), checkExchangeInfo.getIsHavingCardRecharging());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        ToastUtils.showShort(activityContext, errorMessage);
                                    }
                                }).executeOnExecutor(AppApplication.instance.getWorkerPool());
                break;
            case R.id.ticket_sell_btn:
                if (AppCommonUtils.checkLoginAndNetwork(activityContext, true, onResumeListener)) {
                    StatUtils.trackCustomEvent(activityContext, "fa_continue_sale_tickets_click", null);
                    Intent intent = new Intent(activityContext, AuctionFlowPublishPriceActivity.class);
                    intent.putExtra("auction_back_refresh", "back_refresh_data");
                    intent.putExtra("ticketInfoIntent", ticketInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Exchanges the ticket; a -390 error asks for voice code verification first.
     */
    private void performExchange() {
        if (AppCommonUtils.isNetworkAvailable(activityContext)) {
            new TicketExchangeTask(getAutoCancelController(), activityContext, true, ticketId, ticketCode, new TicketExchangeTask.Callback() {
                @Override
                public void onSuccess(TicketExchangeInfo info) {
                    if (info != null) {
                        NewFlowpayTicketActivity.sendRefreshBroadcast(activityContext);

                        if (AppCommonUtils.checkLoginAndNetwork(activityContext, onResumeListener))
                            ExchangeTraceActivity.launch(activityContext, "" + info.getExchangeId(), 2, "", false);
                        finish();

                    } else {
                        ToastUtils.showShortRes(activityContext, R.string.exchange_fail);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (errorCode == -390) {
                        VoiceCodeBaseActivity.start(NewFlowpayTicketDetailActivity.this, 0, errorMessage, 3904);
                    } else {
                        ToastUtils.showShort(activityContext, errorMessage);
                    }
                }
            }).executeOnExecutor(AppApplication.instance.getWorkerPool());
        } else {
            SmsErrorMessages.getErrorMessage(activityContext, -404, "");
        }
    }

    /*
     * Switches the layout between a usable ticket (grant mode) and a used or expired one.
     */
    public void refreshTicketView(TicketInfo ticketInfo) {
        if (isGrantMode) {
            if (ticketInfo != null && ticketInfo.getForSell() == 1) {sellBtn.setVisibility(View.VISIBLE);} else {sellBtn.setVisibility(View.GONE);}
            if (ticketInfo != null && ticketInfo.getIsGrant() == 1) {headView.h_right.setVisibility(View.VISIBLE);} else {headView.h_right.setVisibility(View.GONE);}

            try {
                if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getTimeLeft())) {
                    String timeLetf = AppCommonUtils.substringBefore(ticketInfo.getTimeLeft(), "\u5929", "0");
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(getResources().getText(R.string.auctionflow_ticket_info_timeleft_title) + timeLetf + getResources().getString(R.string.date_unit));
                } else {
                    timeTv.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                timeTv.setVisibility(View.GONE);
                e.printStackTrace();
            }
            useTimeItem.setVisibility(View.VISIBLE);
            useRangeItem.setVisibility(View.GONE);
            useTimeItem.setLeftTv(activityContext.getResources().getString(R.string.ticket_use_range));
            useTimeItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
            updateExchangeButton(ticketInfo);
            statusIcon.setVisibility(View.GONE);

            if (sellBtn.getVisibility() == View.VISIBLE || exchangeBtn.getVisibility() == View.VISIBLE) {
                bottomLineView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLineView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }

        } else {
            bottomLineView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            headView.h_right.setVisibility(View.GONE);
            timeTv.setVisibility(View.GONE);
            useTimeItem.setVisibility(View.VISIBLE);
            useRangeItem.setVisibility(View.VISIBLE);
            String timeLable = activityContext.getResources().getString(R.string.exchange_time);
            statusIcon.setVisibility(View.VISIBLE);

            if (ticketInfo != null) {
                if (ticketInfo.getStatus() == 2) {
                    timeLable = activityContext.getResources().getString(R.string.overdue_time);
                    statusIcon.setImageResource(R.drawable.already_overdue);
                } else if (ticketInfo.getStatus() == 7) {
                    timeLable = activityContext.getResources().getString(R.string.sell_time);
                    statusIcon.setImageResource(R.drawable.already_sell);
                } else if (ticketInfo.getUseStatus() == 11) {
                    timeLable = activityContext.getResources().getString(R.string.exchange_time);
                    statusIcon.setImageResource(R.drawable.already_exchange);
                } else if (ticketInfo.getUseStatus() == 12) {
                    timeLable = activityContext.getResources().getString(R.string.grant_time);
                    statusIcon.setImageResource(R.drawable.already_grant);
                } else {
                    statusIcon.setImageResource(R.drawable.already_used);
                }
            }

            useTimeItem.setLeftTv(timeLable);
            if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getTime())) {
                useTimeItem.setRightTv(StringUtils.formatSegments(ticketInfo.getTime()));
            } else {
                useTimeItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
            }
            useRangeItem.setLeftTv(activityContext.getResources().getString(R.string.ticket_use_range));
            useRangeItem.setRightTv(activityContext.getResources().getString(R.string.unknow));
        }
    }

    // the exchange button is hidden when the user's provider is known and differs from the ticket's
    private void updateExchangeButton(TicketInfo ticketInfo) {
        if (ticketInfo != null) {
            int provider = -1;
            try {
                this.userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
                if (userInfo != null) {
                    provider = userInfo.getProvider();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (provider == -1 || provider == ticketInfo.getProvider()) {
                exchangeBtn.setVisibility(View.VISIBLE);
            } else {
                exchangeBtn.setVisibility(View.GONE);
            }
        }
    }

    private void registerFinishReceiver() {
        finishReceiver = new FinishTicketDetailBroadcast();
        IntentFilter filter = new IntentFilter("flowpay.NewFlowpayTicketDetailActivity.finish");
        activityContext.registerReceiver(finishReceiver, filter);
    }

    public class FinishTicketDetailBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("flowpay.NewFlowpayTicketDetailActivity.finish".equals(action == null ? "" : action)) {
                finish();
            }
        }
    }

    public static void sendFinishBroadcast(Context context) {
        context.sendBroadcast(new Intent("flowpay.NewFlowpayTicketDetailActivity.finish"));
    }
}
