/*
 * Shows one auctioned data-traffic ticket and lets the user bid, buy at the fixed price, resell or
 * use it, depending on how the page was opened. onCreate reads a status flag, an origin flag, a
 * back-refresh flag and the ticket from the Intent. updateStatusView then decides which rows and
 * buttons appear, bindTicket fills the ticket card, and bindAuctionStatus fills price, last buyer,
 * countdown and button states from the current ticketInfo field. Every AuctionBidTask callback
 * passes new server data through applyTicketInfo, which stores it and rebinds, and then may switch
 * to AuctionFlowResultActivity once the auction status reaches 2 or 5. Payment results arrive
 * through onActivityResult and an EventBus WeChat-pay event, and both lead to
 * AuctionDialogHelper.submitBid.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bestpay.plugin.Plugin;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.AuctionBidTask;
import com.cyrovio.flowpay.task.AuctionBidTask.AuctionBidCallback;
import com.cyrovio.flowpay.utils.AlipayHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.AuctionDialogHelper;
import com.cyrovio.flowpay.view.TimeCountTextView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竞拍流量详情页
 * 
 */
public class AuctionFlowStatusActivity extends SecondLevelActivity implements
        View.OnClickListener {

    // 标题
    private HeadView headView;

    // 信息
    private LinearLayout ticketDetailLayout;

    // 流量值
    private TextView flowText;
    private TextView flowUnitText;
    // 流量来源
    private ImageView supplierImage;

    // 区域与有效期
    private TextView locationText;
    private TextView timeText;

    // 转赠与出售
    private TextView grantSellText;

    // 备注
    private TextView supplierText;

    // 流量首价
    private TextView firstPriceText;
    
    // 流量一口价
    private TextView fixedPriceText;

    // 最新出价
    private TextView currentPriceText;
    private TextView currentPriceUnit;
    /**
     * Last non-blank highest-bidder phone seen on this page. saveCurrentBuyer never overwrites it
     * with a blank value, so a later ticket with no buyer keeps the earlier one. notifyOverPrice
     * compares it with fresh data to detect that this user was outbid.
     */
    private String currentBuyerMobile;
    /**
     * Price that was on screen before the latest server data was bound. applyTicketInfo parses it
     * from currentPriceText before rebinding, and it is passed to
     * AuctionDialogHelper.checkBidAvailable as the previous price.
     */
    private int currentPriceValue;
    // 竞拍时间
    private String bidTimeLeft;

    // 最新出价人
    private TextView lastBuyerText;

    // 剩余时间
    private TimeCountTextView surplusTimeView;

    // 购买按钮
    private Button fixedBuyButton;
    private Button currentBuyButton;

    // 竞拍事件通知
    private TextView warningText;

    // 延时竞拍
    private TextView delayBidTimeText;

    // 购买按钮父层
    private LinearLayout handlerLayout;

    // 状态切换
    private String statusFlag;
    /**
     * Empty when the page is opened as another buyer's view. Otherwise it is
     * "auction_flow_sell_success" or "auction_flow_buy_success". Together with statusFlag it picks
     * the branch in updateStatusView, applyStatus and buyCurrentPrice.
     */
    private String fromFlag;
    /**
     * Read only by finish, which uses it to pick the refresh broadcast sent to the calling
     * screens.
     */
    private String backRefreshFlag;
    /**
     * Current ticket for every bind and request. applyTicketInfo replaces it only with a non-null
     * ticket whose auction id is not blank, so a rejected response leaves the previous ticket in
     * place.
     */
    private AuctionFlowBaseTicketInfo ticketInfo;
    private TextView currentPriceTitle;
    private TextView surplusTimeTitle;
    private ImageView fixedPriceLine;
    private RelativeLayout fixedPriceLayout;
    private TextView bidPriceRangeText;
    private ImageView currentPriceLine;
    private ImageView lastBuyerLine;
    private ImageView bidPriceRangeLine;
    private ImageView surplusTimeLine;
    private RelativeLayout currentPriceLayout;
    private RelativeLayout bidPriceRangeLayout;
    private RelativeLayout lastBuyerLayout;
    private RelativeLayout surplusTimeLayout;

    /**
     * The three bid callbacks are created lazily by their getters and cached. The same instance is
     * handed to every dialog and to checkBidAvailable.
     */
    private AuctionBidTask.AuctionBidCallback fixedBuyListener;
    private AuctionBidTask.AuctionBidCallback bidSuccessListener;
    private AuctionBidTask.AuctionBidCallback currentBidListener;

    /**
     * initViews must run before readIntentData, because applyStatus writes into the views it looks
     * up. The EventBus registration made here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.auctionflow_status_layout);

        // 注册EventBus
        EventBus.getDefault().register(this);

        initViews();
        readIntentData();
    }

    /**
     * Builds the header on this activity and shows a refresh label on its right; onClick turns a
     * tap on that label into refreshData. Every view field used later is looked up here, so no
     * other method may run before this one.
     */
    private void initViews() {

        headView = new HeadView(this);
        headView.h_right.setVisibility(View.VISIBLE);
        headView.h_right_txt.setVisibility(View.VISIBLE);
        headView.h_right_txt.setText(R.string.refresh);

        headView.h_left.setOnClickListener(this);
        headView.h_right_txt.setOnClickListener(this);

        ticketDetailLayout = (LinearLayout) findViewById(R.id.view_ticket_detail);

        flowText = (TextView) findViewById(R.id.view_ticket_detail_flow);
        flowUnitText = (TextView) findViewById(R.id.view_ticket_detail_flow_unit);
        supplierImage = (ImageView) findViewById(R.id.view_ticket_detail_supplier);
        locationText = (TextView) findViewById(R.id.view_ticket_detail_location);
        timeText = (TextView) findViewById(R.id.view_ticket_detail_time);

        grantSellText = (TextView) findViewById(R.id.view_ticket_detail_grant_sell);

        supplierText = (TextView) findViewById(R.id.view_ticket_detail_supplier_tv);

        firstPriceText = (TextView) findViewById(R.id.tv_auctionflow_status_first_price);
        fixedPriceText = (TextView) findViewById(R.id.tv_auctionflow_status_fixed_price);

        currentPriceTitle = (TextView) findViewById(R.id.tv_auctionflow_status_current_price_title);
        currentPriceText = (TextView) findViewById(R.id.tv_auctionflow_status_current_price);
        currentPriceUnit = (TextView) findViewById(R.id.tv_auctionflow_status_current_price_unit);

        bidPriceRangeText = (TextView) findViewById(R.id.tv_auctionflow_status_bidprice_range);
        // The bid-step hint is formatted once from AppConstants.bidStep. updateBuyButtons uses the
        // same step to compute the next bid price.
        bidPriceRangeText.setText(getResources().getString(R.string.bidprice_range_content, AppConstants.bidStep));

        lastBuyerText = (TextView) findViewById(R.id.tv_auctionflow_status_last_buyer);

        surplusTimeTitle = (TextView) findViewById(R.id.tv_auctionflow_status_surplus_time_title);
        surplusTimeView = (TimeCountTextView) findViewById(R.id.tv_auctionflow_status_surplus_time);

        fixedPriceLine = (ImageView) findViewById(R.id.auctionflow_status_fixedprice_blackline);
        fixedPriceLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_status_fixedprice);

        currentPriceLine = (ImageView) findViewById(R.id.auctionflow_status_current_price_blackline);
        currentPriceLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_status_current_price);

        lastBuyerLine = (ImageView) findViewById(R.id.auctionflow_status_last_buyer_blackline);
        bidPriceRangeLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_status_bidprice_range);

        bidPriceRangeLine = (ImageView) findViewById(R.id.auctionflow_status_bidprice_range_blackline);
        lastBuyerLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_status_last_buyer);

        surplusTimeLine = (ImageView) findViewById(R.id.auctionflow_status_surplus_time_blackline);
        surplusTimeLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_status_surplus_time);

        delayBidTimeText = (TextView) findViewById(R.id.auctionflow_status_delay_bidtime);
        warningText = (TextView) findViewById(R.id.tv_auctionflow_status_warning);

        handlerLayout = (LinearLayout) findViewById(R.id.ll_auctionflow_status_handler);
        fixedBuyButton = (Button) findViewById(R.id.btn_auctionflow_status_handler_fixedbuy);
        fixedBuyButton.setOnClickListener(this);
        currentBuyButton = (Button) findViewById(R.id.btn_auctionflow_stauts_handler_currentbuy);
        currentBuyButton.setOnClickListener(this);
    }

    /**
     * When the ticket is null or the status flag is blank, nothing is applied and the page keeps
     * its layout defaults. saveCurrentBuyer is called first so the first refresh can tell whether
     * this user has since been outbid.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            statusFlag = intent.getStringExtra("intent_auction_flow_status_flag");
            fromFlag = intent.getStringExtra("intent_auction_flow_from_flag");
            backRefreshFlag = intent.getStringExtra("auction_back_refresh");
            ticketInfo = (AuctionFlowBaseTicketInfo) intent
                    .getSerializableExtra("intent_auction_flow_status_ticketinfo");
            saveCurrentBuyer(ticketInfo);
            if (ticketInfo != null && StringUtils.isNotBlank(statusFlag)) {
                applyStatus();
            }
        }
    }

    /**
     * Sets up visibility and the ticket card, then fills the auction rows in one of two ways. If
     * fromFlag is blank and the page is not the resell view, it fetches fresh data with
     * refreshData, so the price rows stay unfilled until the task returns. Otherwise it binds the
     * ticket that came in the Intent directly.
     */
    private void applyStatus() {
        // 状态获取
        updateStatusView(statusFlag);
        bindTicket(ticketInfo);
        // Example: statusFlag "flow_auctioning" with no fromFlag goes to the server, while
        // "flow_auction_resell" or any non-blank fromFlag binds the Intent data.
        if (!StringUtils.isNotBlank(fromFlag) && !"flow_auction_resell".equals(statusFlag)) {
            refreshData(true);
        } else {
            bindAuctionStatus(ticketInfo);
        }
    }

    /**
     * Picks at most one branch from statusFlag, fromFlag and the auction status. Two overrides
     * then run after the branches and win over them: the seller check and the zero-fixed-price
     * check. The first two branches read ticketInfo without a null check, so this must only run
     * once ticketInfo is set, as applyStatus ensures.
     */
    private void updateStatusView(String statusFlag) {

        if ("flow_auctioning".equals(statusFlag) && StringUtils.isEmpty(fromFlag)
                && ticketInfo.getAuctionStatus() == 1) {

            // 正在竞拍中 --- 其他买家的页面 state 1
            headView.h_title.setText(R.string.tv_bidflow_detail_title);
            delayBidTimeText.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(R.string.asl_detail_tips);

            headView.h_right_txt.setVisibility(View.VISIBLE);
            fixedBuyButton.setVisibility(View.VISIBLE);
            currentBuyButton.setVisibility(View.VISIBLE);

            setCurrentPriceVisible(View.VISIBLE);
            setLastBuyerVisible(View.VISIBLE);
            setSurplusTimeVisible(View.VISIBLE);
        } else if ("flow_auctioning".equals(statusFlag) && StringUtils.isEmpty(fromFlag)
                && ticketInfo.getAuctionStatus() == 7) {

            // 等待竞拍中 --- 其他买家的页面 state 7
            headView.h_title.setText(R.string.tv_bidflow_detail_title);
            delayBidTimeText.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(R.string.auctionflow_warning_handle_buyer_status);

            headView.h_right_txt.setVisibility(View.VISIBLE);
            fixedBuyButton.setVisibility(View.VISIBLE);
            currentBuyButton.setVisibility(View.VISIBLE);
            // For auction status 7 the bid buttons stay visible but disabled, and the countdown is
            // frozen at zero in red.
            fixedBuyButton.setEnabled(false);
            currentBuyButton.setEnabled(false);
            surplusTimeView.setText("00:00:00");
            surplusTimeView.setTextColor(ContextCompat.getColor(this, R.color.red));

            setCurrentPriceVisible(View.GONE);
            setLastBuyerVisible(View.VISIBLE);
            setSurplusTimeVisible(View.VISIBLE);
            // Status 7 on a buyer's page labels the last-buyer row with the highest-buyer text in
            // red instead of a phone number.
            lastBuyerText.setText(getResources()
                    .getString(R.string.tv_auctionflow_status_highest_buyer_text));
            lastBuyerText.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else if ("flow_auction_detail".equals(statusFlag) && StringUtils.isEmpty(fromFlag)) {

            // 竞拍详情 --- 其他买家的页面
            headView.h_title.setText(R.string.tv_auctionflow_detail_title);
            delayBidTimeText.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(R.string.asl_detail_tips);

            headView.h_right_txt.setVisibility(View.VISIBLE);
            fixedBuyButton.setVisibility(View.VISIBLE);
            currentBuyButton.setVisibility(View.VISIBLE);

            setCurrentPriceVisible(View.VISIBLE);
            setLastBuyerVisible(View.VISIBLE);
            setSurplusTimeVisible(View.VISIBLE);
        } else if ("flow_auction_detail".equals(statusFlag)
                && "auction_flow_sell_success".equals(fromFlag)) {

            // 拍卖成功 --- 卖家页面
            headView.h_title.setText(R.string.tv_auctionflow_detail_title);
            delayBidTimeText.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            warningText.setText(R.string.asl_detail_tips);

            headView.h_right_txt.setVisibility(View.GONE);
            fixedBuyButton.setVisibility(View.GONE);
            currentBuyButton.setVisibility(View.GONE);

            setCurrentPriceVisible(View.VISIBLE);
            setLastBuyerVisible(View.VISIBLE);
            setSurplusTimeVisible(View.VISIBLE);
        } else if ("flow_auction_detail".equals(statusFlag)
                && "auction_flow_buy_success".equals(fromFlag)) {

            // 成功购得 --- 买家页面
            headView.h_title.setText(R.string.tv_auctionflow_detail_title);
            delayBidTimeText.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            warningText.setText(R.string.asl_detail_tips);

            headView.h_right_txt.setVisibility(View.GONE);
            fixedBuyButton.setVisibility(View.GONE);
            currentBuyButton.setVisibility(View.GONE);
            currentBuyButton.setText(R.string.btn_auctionflow_status_handler_use_text);

            setCurrentPriceVisible(View.VISIBLE);
            setLastBuyerVisible(View.GONE);
            setSurplusTimeVisible(View.VISIBLE);
        } else if ("flow_auction_resell".equals(statusFlag) && StringUtils.isEmpty(fromFlag)) {

            // 待再次出售 --- 卖家页面
            headView.h_title.setText(R.string.tv_auctionflow_detail_title);
            delayBidTimeText.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(R.string.asl_detail_tips);

            headView.h_right_txt.setVisibility(View.GONE);
            fixedBuyButton.setVisibility(View.GONE);
            // In the resell view the current-price button becomes a resell button unless the
            // auction status is 2, in which case it is hidden.
            if (ticketInfo != null && ticketInfo.getAuctionStatus() != 2) {
                currentBuyButton.setVisibility(View.VISIBLE);
                currentBuyButton.setText(R.string.btn_auctionflow_status_handler_resell_text);
            } else {
                currentBuyButton.setVisibility(View.GONE);
            }

            setCurrentPriceVisible(View.GONE);
            setLastBuyerVisible(View.GONE);
            setSurplusTimeVisible(View.GONE);
        }

        // Runs after the branches above, so when the logged-in user name equals the seller's
        // phone, the action buttons, bid-range row, delay text and warning are hidden whatever
        // branch was taken.
        if (ticketInfo != null && AppApplication.account != null && StringUtils.isNotBlank(AppApplication.account.userName)
                && AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {

            // 卖家不显示此按钮
            handlerLayout.setVisibility(View.GONE);

            setBidPriceRangeVisible(View.GONE);
            delayBidTimeText.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
        } else if ("flow_auction_detail".equals(statusFlag)
                && "auction_flow_buy_success".equals(fromFlag)) {

            // 成功购得的买家不显示此按钮
            handlerLayout.setVisibility(View.GONE);
        } else {
            handlerLayout.setVisibility(View.VISIBLE);
        }

        // A fixed price of 0 removes the fixed-price row and its button. This is checked last so
        // it overrides the VISIBLE set by the branches.
        if (ticketInfo != null && ticketInfo.getFixedPrice() == 0) {
            setFixedPriceVisible(View.GONE);
            fixedBuyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these helpers sets a row and its separator line to the same visibility so the two
     * never get out of step.
     */
    private void setFixedPriceVisible(int visiable) {
        fixedPriceLine.setVisibility(visiable);
        fixedPriceLayout.setVisibility(visiable);
    }

    private void setCurrentPriceVisible(int visiable) {
        currentPriceLine.setVisibility(visiable);
        currentPriceLayout.setVisibility(visiable);
    }

    private void setBidPriceRangeVisible(int visiable) {
        bidPriceRangeLine.setVisibility(visiable);
        bidPriceRangeLayout.setVisibility(visiable);
    }

    private void setLastBuyerVisible(int visiable) {
        lastBuyerLine.setVisibility(visiable);
        lastBuyerLayout.setVisibility(visiable);
    }

    private void setSurplusTimeVisible(int visiable) {
        surplusTimeLine.setVisibility(visiable);
        surplusTimeLayout.setVisibility(visiable);
    }
    
    /**
     * Pauses the countdown only if it is running. Several callers depend on this before writing
     * fixed text into the timer view.
     */
    private void stopCountdown() {
        if (surplusTimeView.isRunning()) {
            surplusTimeView.pause();
        }
    }

    /**
     * Fills the ticket card only for a ticket with a non-blank auction id. The card background is
     * cast to GradientDrawable and tinted with the provider's colour.
     */
    private void bindTicket(AuctionFlowBaseTicketInfo ticketInfo) {
        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getAuctionId())) {
            GradientDrawable drawGrandFather = (GradientDrawable) ticketDetailLayout.getBackground();
            drawGrandFather.setColor(BitmapUtils.getProviderColor(this, ticketInfo.getProvider()));

            flowText.setText(String.valueOf(ticketInfo.getTicketCoin()));
            flowUnitText.setText(R.string.unit_m);

            supplierImage.setImageResource(BitmapUtils.getProviderIcon(ticketInfo.getProvider()));

            // If the location equals the server-side country string, the client-side country
            // wording is shown in its place; any other location is shown as is. Both cases get the
            // provider's region name appended.
            if (ticketInfo.getLocation().equals(getResources().getString(R.string.location_server_country))) {
                locationText.setText(getResources()
                        .getString(R.string.location_client_country) + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
            } else {
                locationText.setText(ticketInfo.getLocation() + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
            }

            showLeftTime(ticketInfo);

            // A positive grant count shows the can-grant text; zero or less shows the cannot-grant
            // text.
            if (ticketInfo.getGrantTimes() > 0) {
                grantSellText.setText(getResources().getString(R.string.ticket_for_grant));
            } else {
                grantSellText.setText(getResources().getString(R.string.ticket_cannot_grant));
            }

            supplierText.setVisibility(View.VISIBLE);
            supplierText.setText(ticketInfo.getMemo());
        }
    }

    /**
     * Shows the text that AppCommonUtils.substringBefore returns for leftTime with the "天"
     * separator and "0" as fallback, between the title and the day unit. Any exception hides the
     * row instead of stopping the page.
     */
    private void showLeftTime(AuctionFlowBaseTicketInfo ticketInfo) {
        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getAuctionId())) {
            String expireText;
            try {
                expireText = AppCommonUtils.substringBefore(
                        ticketInfo.getLeftTime(), "天", "0");
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(getResources().getText(R.string.auctionflow_ticket_info_timeleft_title) + expireText
                        + getResources().getString(R.string.date_unit));
            } catch (Exception e) {
                timeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works in two passes over the auction status. The first pass sets titles and the timer for
     * statuses 1, 7 and 2. The second sets price colours, the last-buyer text and which buttons
     * are enabled. A null ticket or blank auction id disables both buttons.
     */
    private void bindAuctionStatus(AuctionFlowBaseTicketInfo ticketInfo) {

        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getAuctionId())) {
            showLeftTime(ticketInfo);

            firstPriceText.setText(String.valueOf(ticketInfo.getStartPrice()) +
                    getResources().getString(R.string.flow));

            fixedPriceText.setText(String.valueOf(ticketInfo.getFixedPrice()) +
                    getResources().getString(R.string.flow));

            currentPriceText.setText(String.valueOf(ticketInfo.getCurrentPrice()));

            // Button labels are set before the status handling so that status 7 can still override
            // visibility and enabled state afterwards.
            updateBuyButtons(ticketInfo, fixedBuyButton, currentBuyButton);

            if (ticketInfo.getAuctionStatus() == 1) {
                currentPriceTitle.setText(getResources().getString(
                        R.string.tv_auctionflow_status_current_auctionprice_text));
                surplusTimeTitle
                        .setText(getResources().getString(R.string.tv_auctionflow_status_surplus_time_text));
                // Any running countdown is paused before a new one is started from this ticket's
                // time left, so each rebind begins from the latest server value.
                stopCountdown();
                if (!surplusTimeView.isRunning()) {

                    try {
                        bidTimeLeft = AppCommonUtils.formatHms(ticketInfo
                                .getBidTimeLeft());
                        surplusTimeView.start(this, 0, bidTimeLeft,
                                new TimeCountTextView.OnCountdownFinishListener() {
                                    // When the countdown runs out, bidding is disabled and the
                                    // refresh label is shown. The page only moves on after a
                                    // refresh returns a new status.
                                    @Override
                                    public void onFinish() {
                                        surplusTimeView.pause();
                                        fixedBuyButton.setEnabled(false);
                                        currentBuyButton.setEnabled(false);
                                        headView.h_right_txt.setVisibility(View.VISIBLE);
                                        surplusTimeView.setText(R.string.auction_overtime);
                                    }

                                }, true, ContextCompat.getColor(this, R.color.black));

                        // 显示倒计时
                        surplusTimeView.resume();
                    } catch (Exception e) {
                        surplusTimeView.setText(ticketInfo.getBidTimeLeft());
                    }
                }
            } else if (ticketInfo.getAuctionStatus() == 7) {
                // Status 7 is handled only when the user name, the seller phone and the current
                // buyer phone are all non-blank. If the user holds the highest bid and is not the
                // seller, they get the buyer warning and the red highest-buyer label. Anyone else
                // gets the seller warning and the masked phone of the current buyer.
                headView.h_title.setText(R.string.tv_bidflow_detail_title);
                if (AppApplication.account != null && StringUtils.isNotBlank(AppApplication.account.userName)
                        && StringUtils.isNotBlank(ticketInfo.getSellerMobile())
                        && StringUtils.isNotBlank(ticketInfo.getCurrentBuyerMobile())) {
                    if (!AppApplication.account.userName.equals(ticketInfo.getSellerMobile())
                            && AppApplication.account.userName.equals(ticketInfo.getCurrentBuyerMobile())) {
                        warningText.setText(R.string.auctionflow_warning_handle_buyer_status);
                        lastBuyerText.setText(getResources()
                                .getString(R.string.tv_auctionflow_status_highest_buyer_text));
                        lastBuyerText.setTextColor(ContextCompat.getColor(this, R.color.red));
                    } else {
                        warningText.setText(R.string.auctionflow_warning_handle_seller_status);
                        lastBuyerText.setText(StringUtils.maskPhoneSafe(ticketInfo.getCurrentBuyerMobile()));
                        lastBuyerText.setTextColor(ContextCompat.getColor(this, R.color.black));
                    }
                    warningText.setVisibility(View.VISIBLE);
                    headView.h_right_txt.setVisibility(View.VISIBLE);
                    stopCountdown();
                    surplusTimeView.setText("00:00:00");
                    surplusTimeView.setTextColor(ContextCompat.getColor(this, R.color.red));

                    fixedBuyButton.setVisibility(View.VISIBLE);
                    currentBuyButton.setVisibility(View.VISIBLE);
                    fixedBuyButton.setEnabled(false);
                    currentBuyButton.setEnabled(false);

                    setCurrentPriceVisible(View.GONE);
                    setLastBuyerVisible(View.VISIBLE);
                    setSurplusTimeVisible(View.VISIBLE);
                }

            } else if (ticketInfo.getAuctionStatus() == 2) {
                currentPriceTitle
                        .setText(getResources().getString(R.string.tv_auctionflow_status_current_price_text));
                surplusTimeTitle.setText(getResources().getString(R.string.tv_auctionflow_status_deal_time_text));
                stopCountdown();
                surplusTimeView.setText(AppCommonUtils.formatDateTime(
                        ticketInfo.getBidFinishTime(), true));
            }

            // Status 7 was fully handled above and is skipped here. In status 1, if the user is
            // the current highest bidder and not the seller, the price turns red and only the
            // fixed-price button stays enabled, since the current-price button is disabled while
            // they hold the top bid.
            if (ticketInfo.getAuctionStatus() == 7) {
                // 无需处理，已提前处理
            } else if (ticketInfo.getAuctionStatus() == 1
                    && AppApplication.account != null
                    && AppApplication.account.userName.equals(ticketInfo
                            .getCurrentBuyerMobile())
                    && !AppApplication.account.userName.equals(ticketInfo
                            .getSellerMobile())) {
                // 已出价时
                currentPriceText.setTextColor(ContextCompat.getColor(this, R.color.red)); // 最新出价恢复红色
                currentPriceUnit.setVisibility(View.VISIBLE); // 显示单位
                currentPriceUnit.setTextColor(ContextCompat.getColor(this, R.color.red));
                lastBuyerText.setText(getResources().getString(
                        R.string.tv_auctionflow_status_highest_buyer_text));
                lastBuyerText.setTextColor(ContextCompat.getColor(this, R.color.red));
                fixedBuyButton.setEnabled(true);
                currentBuyButton.setEnabled(false);
            } else {
                currentPriceText.setTextColor(ContextCompat.getColor(this, R.color.black)); // 最新出价字体恢复
                currentPriceUnit.setTextColor(ContextCompat.getColor(this, R.color.black));
                // With no current buyer the price shows "-" and its unit is hidden.
                // applyTicketInfo skips parsing "-", so currentPriceValue keeps its earlier value.
                if (TextUtils.isEmpty(ticketInfo.getCurrentBuyerMobile())) {
                    lastBuyerText.setText(R.string.auctionflow_nobody_bid);
                    currentPriceText.setText("-");
                    currentPriceUnit.setVisibility(View.INVISIBLE); // 隐藏单位
                } else {
                    lastBuyerText.setText(StringUtils.maskPhoneSafe(ticketInfo
                            .getCurrentBuyerMobile()));
                    currentPriceUnit.setVisibility(View.VISIBLE);
                }
                lastBuyerText.setTextColor(ContextCompat.getColor(this, R.color.black));
                fixedBuyButton.setEnabled(true);
                currentBuyButton.setEnabled(true);
            }

        } else {
            // A ticket without an auction id leaves both purchase buttons disabled.
            fixedBuyButton.setEnabled(false);
            currentBuyButton.setEnabled(false);
        }
    }

    /**
     * Shows the outbid toast only when the remembered buyer was this user and the fresh ticket
     * names someone else. Example: the remembered buyer equals the user name and the new buyer is
     * a different phone, so the toast appears and the new phone is remembered. Nothing happens for
     * the seller, a null account or a blank buyer.
     */
    private void notifyOverPrice(AuctionFlowBaseTicketInfo ticketInfo) {

        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getCurrentBuyerMobile())
                && AppApplication.account != null
                && !AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
            if (AppApplication.account.userName.equals(currentBuyerMobile)
                    && !ticketInfo.getCurrentBuyerMobile().equals(AppApplication.account.userName)) {
                ToastUtils.showShort(this, getResources().getString(
                        R.string.tv_auctionflow_warning_refresh_toast_overprice));
            }
            saveCurrentBuyer(ticketInfo);
        }
    }

    /**
     * Keeps the current buyer only when it is non-blank; see currentBuyerMobile.
     */
    private void saveCurrentBuyer(AuctionFlowBaseTicketInfo ticketInfo) {
        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getCurrentBuyerMobile())) {
            currentBuyerMobile = ticketInfo.getCurrentBuyerMobile();
        }
    }

    /**
     * Leaves for the result page only for auction status 2 or 5, and only when both the user name
     * and the seller phone are known. For status 2 the seller gets sell_success, the winning buyer
     * gets buy_success and anyone else gets buy_fail. For status 5 the seller gets sell_fail, the
     * current buyer gets buy_fail and any other viewer stays on this page. Before leaving it
     * resets the guide flags, passes the ticket and finishes.
     */
    private void openResultPage(AuctionFlowBaseTicketInfo ticketInfo) {

        if (ticketInfo != null && AppApplication.account != null && StringUtils.isNotBlank(AppApplication.account.userName)
                && StringUtils.isNotBlank(ticketInfo.getSellerMobile())) {
            if (ticketInfo.getAuctionStatus() == 2) {
                Intent resultIntent = new Intent(this,
                        AuctionFlowResultActivity.class);
                if (AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
                    resultIntent
                            .putExtra("intent_auction_flow_result_status",
                                    "auction_flow_sell_success");
                } else if (AppApplication.account.userName.equals(ticketInfo.getCurrentBuyerMobile())
                        && !AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
                    resultIntent
                            .putExtra("intent_auction_flow_result_status",
                                    "auction_flow_buy_success");
                } else {
                    if (AppApplication.account.userName.equals(ticketInfo.getCurrentBuyerMobile())
                            || AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
                        return;
                    }
                    resultIntent
                            .putExtra("intent_auction_flow_result_status",
                                    "auction_flow_buy_fail");
                }
                resetAuctionFlags(this);
                resultIntent.putExtra("auction_result_ticket_info", ticketInfo);
                startActivity(resultIntent);
                this.finish();
            } else if (ticketInfo.getAuctionStatus() == 5) {
                Intent resultIntent = new Intent(this, AuctionFlowResultActivity.class);
                if (AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
                    resultIntent.putExtra("intent_auction_flow_result_status",
                            "auction_flow_sell_fail");
                } else if (AppApplication.account.userName.equals(ticketInfo.getCurrentBuyerMobile())
                        && !AppApplication.account.userName.equals(ticketInfo.getSellerMobile())) {
                    resultIntent.putExtra("intent_auction_flow_result_status",
                            "auction_flow_buy_fail");
                } else {
                    return;
                }
                resetAuctionFlags(this);
                resultIntent.putExtra("auction_result_ticket_info", ticketInfo);
                startActivity(resultIntent);
                this.finish();
            }
        }
    }

    /**
     * The header's left view closes the page and its right label re-fetches the auction from the
     * server.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auctionflow_status_handler_fixedbuy:
                StatUtils.trackCustomEvent(this, "auction_detail_bidclick", null);

                buyFixedPrice();
                break;
            case R.id.btn_auctionflow_stauts_handler_currentbuy:
                StatUtils.trackCustomEvent(this, "auction_detail_fixedclick", null);

                buyCurrentPrice();
                break;
            case R.id.m_head_left:
                StatUtils.trackCustomEvent(this, "auction_detail_finish", null);
                finish();
                break;
            case R.id.m_head_right_txt:
                StatUtils.trackCustomEvent(this, "auction_detail_refresh", null);
                refreshData(true);
                break;
            default:
                break;
        }
    }

    /**
     * finish is called first so its refresh broadcasts go out before the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Every close that goes through finish, including the one after opening the result page, first
     * notifies the screen named by backRefreshFlag. An unknown or null flag sends nothing.
     */
    @Override
    public void finish() {
        if ("back_refresh_data".equals(backRefreshFlag)) {
            NewFlowpayTicketActivity.sendRefreshBroadcast(this);
            NewFlowpayTicketDetailActivity.sendFinishBroadcast(this);
        } else if ("back_refresh_haveticket_sell".equals(backRefreshFlag)) {
            AuctionFlowHaveTicketSellActivity.sendFreshBroadcast(this);
        }
        super.finish();
    }

    /**
     * Requests the latest auction state with the "get_current_price" action, the auction id and
     * the current price, on the app worker pool. The callback reads the activity field rather than
     * its argument, because applyTicketInfo may reject the argument and keep the older ticket. It
     * checks for an outbid first and then for a finished auction.
     */
    private void refreshData(final boolean refresh) {
        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getAuctionId())) {
            new AuctionBidTask(getAutoCancelController(), this, "get_current_price",
                    ticketInfo.getAuctionId(), String.valueOf(ticketInfo.getCurrentPrice()),
                    new AuctionBidTask.AuctionBidCallback() {
                        @Override
                        public void onResult(AuctionFlowBaseTicketInfo ticketInfo) {
                            applyTicketInfo(ticketInfo, refresh);
                            notifyOverPrice(AuctionFlowStatusActivity.this.ticketInfo);
                            openResultPage(AuctionFlowStatusActivity.this.ticketInfo);
                        }

                    }, true).executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    /**
     * Request code that onActivityResult checks; a RESULT_OK reply with it triggers a fresh server
     * fetch.
     */
    private static final int REQUEST_PAY_AUCTION = 3907;

    /**
     * Any non-empty "result" extra returned for the Alipay request code is toasted first, whatever
     * the result code. After that, only RESULT_OK acts: this page's own payment code refetches,
     * and the Alipay code submits the pending bid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 根据requestCode来识别是从哪个页面跳转过来的

        if ((requestCode == AlipayHelper.payRequestCode) && (data != null) && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            ToastUtils.showShort(this, data.getExtras().getString("result"));
        }

        switch (resultCode) {
            case RESULT_OK:
                // 支付成功时，提交竞拍
                if (requestCode == REQUEST_PAY_AUCTION) {
                    refreshData(true);
                } else if (requestCode == AlipayHelper.payRequestCode) {
                    AuctionDialogHelper.submitBid(this, true);
                }
                break;
            default:
                break;
        }
    }

    // 主线程处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WXPayResult wXPayResult) {
        // A successful WeChat payment, delivered on the main thread, submits the pending bid
        // through AuctionDialogHelper using Plugin.mContext. Any other result is ignored.
        if (this != null) {
            switch (wXPayResult) {
                case success:
                    AuctionDialogHelper.submitBid(Plugin.mContext, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 进行流量一口价竞拍
     */
    private void buyFixedPrice() {
        // Opens the fixed-price dialog. Its outcome arrives in the cached fixed-buy callback.
        AuctionDialogHelper.showFixedPriceBidDialog(this, getAutoCancelController(),
                ticketInfo, 80, getFixedBuyListener(), onResumeListener);
    }

    /**
     * One button with three uses. A buyer who won the ticket gets it converted and opened in the
     * ticket detail page. The resell view opens the publish-price page with this ticket. Otherwise
     * it opens the bid dialog with the bid and fixed-buy callbacks. The first two paths finish
     * this page.
     */
    private void buyCurrentPrice() {

        if ("flow_auction_detail".equals(statusFlag)
                && "auction_flow_buy_success".equals(fromFlag)) {
            // 使用竞拍流量的时候
            NewFlowpayTicketDetailActivity.launch(this,AuctionFlowBaseTicketInfo.changeToTicketInfo(ticketInfo),
                    NewFlowpayTicketDetailActivity.MODE_TICKET, AppApplication.account.userName, null, null, true);
            finish();
        } else if ("flow_auction_resell".equals(statusFlag) && StringUtils.isEmpty(fromFlag)) {
            Intent autcionpublish = new Intent(this, AuctionFlowPublishPriceActivity.class);
            autcionpublish.putExtra("auction_ticketInfoIntent", ticketInfo);
            startActivity(autcionpublish);
            finish();
        } else {
            // 当前价按钮
            AuctionDialogHelper.showBidDialog(this, getAutoCancelController(), ticketInfo,
                    80, getBidSuccessListener(), getFixedBuyListener(), onResumeListener);
        }
    }

    /**
     * After a bid reply, applyTicketInfo stores and binds the ticket. currentPriceValue then holds
     * the price shown before the reply: if the screen showed 120 and the reply says 130,
     * checkBidAvailable receives 120 while the screen now shows 130. When that check returns
     * false, the buyer is remembered and the result is handled. The guide flags are reset either
     * way.
     */
    private AuctionBidCallback getBidSuccessListener() {

        if (bidSuccessListener == null) {
            bidSuccessListener = new AuctionBidCallback() {

                @Override
                public void onResult(AuctionFlowBaseTicketInfo ticketInfo) {
                    applyTicketInfo(ticketInfo, true);
                    if (!AuctionDialogHelper.checkBidAvailable(AuctionFlowStatusActivity.this, getAutoCancelController(),
                            currentPriceValue, ticketInfo, true, getCurrentBidListener(),
                            getFixedBuyListener())) {
                        saveCurrentBuyer(ticketInfo);
                        handleRefreshResult(AuctionFlowStatusActivity.this.ticketInfo);
                    }
                    resetAuctionFlags(AuctionFlowStatusActivity.this);
                }
            };
        }

        return bidSuccessListener;
    }

    /**
     * Same flow as the bid-success callback, except the buyer is not remembered. It passes itself
     * back to checkBidAvailable, so repeated checks keep using this one instance.
     */
    private AuctionBidCallback getCurrentBidListener() {

        if (currentBidListener == null) {
            currentBidListener = new AuctionBidCallback() {

                @Override
                public void onResult(AuctionFlowBaseTicketInfo ticketInfo) {
                    applyTicketInfo(ticketInfo, true);
                    if (!AuctionDialogHelper.checkBidAvailable(AuctionFlowStatusActivity.this, getAutoCancelController(),
                            currentPriceValue, ticketInfo, true, getCurrentBidListener(),
                            getFixedBuyListener())) {
                        handleRefreshResult(AuctionFlowStatusActivity.this.ticketInfo);
                    }
                    resetAuctionFlags(AuctionFlowStatusActivity.this);
                }

            };
        }

        return currentBidListener;
    }

    /**
     * After a fixed-price reply, it shows the other-bidder dialog, then the error toast or result
     * page, then resets the guide flags.
     */
    private AuctionBidCallback getFixedBuyListener() {

        if (fixedBuyListener == null) {
            fixedBuyListener = new AuctionBidCallback() {
                @Override
                public void onResult(AuctionFlowBaseTicketInfo ticketInfo) {

                    applyTicketInfo(ticketInfo, true);
                    AuctionDialogHelper.showOtherBidderDialog(AuctionFlowStatusActivity.this, ticketInfo, true);
                    handleRefreshResult(AuctionFlowStatusActivity.this.ticketInfo);
                    resetAuctionFlags(AuctionFlowStatusActivity.this);
                }

            };
        }

        return fixedBuyListener;
    }

    /**
     * A non-zero result code shows the server message. The result-page check always runs
     * afterwards, on the stored ticket rather than the argument.
     */
    private void handleRefreshResult(AuctionFlowBaseTicketInfo ticketInfo) {
        if (ticketInfo != null && ticketInfo.result != 0) {
            ToastUtils.showShort(this, ticketInfo.msg);
        }

        openResultPage(this.ticketInfo);
    }

    /**
     * Must read the on-screen price before rebinding, since bindAuctionStatus overwrites it.
     * Example: "85" gives 85, while blank or "-" leaves currentPriceValue unchanged.
     */
    private void applyTicketInfo(AuctionFlowBaseTicketInfo ticketInfo, boolean refreshView) {
        // 保存当前价格
        if (StringUtils.isNotBlank(currentPriceText.getText().toString())
                && !"-".equals(currentPriceText.getText().toString())) {
            currentPriceValue = Integer.valueOf(currentPriceText.getText().toString());
        }
        // Replies without an auction id are dropped, so the stored ticket and the view stay as
        // they were.
        if (ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getAuctionId())) {
            this.ticketInfo = ticketInfo;
            if (refreshView) {
                bindAuctionStatus(this.ticketInfo);
            }
        }

    }

    /**
     * Stops the countdown before the view goes away and removes this subscriber from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (surplusTimeView != null) {
            surplusTimeView.pause();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Sets both guide preferences to true. It runs before each jump to the result page and after
     * every bid callback.
     */
    private void resetAuctionFlags(Context context) {
        AppCommonUtils.putBooleanPreference(context, AppConstants.freshFirstGuideText, true);
        AppCommonUtils.putBooleanPreference(context, AppConstants.freshFirstPageText, true);
    }


    /**
     * Labels the fixed button with the fixed price when it is positive, and the current-price
     * button with the price the next bid would use. Example with a step of 10, start 100 and fixed
     * 200: with no bidder it shows 100; with a current price of 150 it shows 160; with 195 the
     * next bid of 205 reaches the fixed price, so it shows 200.
     */
    private void updateBuyButtons(AuctionFlowBaseTicketInfo ticketInfo, Button fixedBuy,
                                  Button currentBuy) {
        int currentPrice = ticketInfo.getCurrentPrice();
        int nextPirce = currentPrice + AppConstants.bidStep;
        int startPrice = ticketInfo.getStartPrice();
        int nextStartPrice = startPrice + AppConstants.bidStep;
        int fixedPrice = ticketInfo.getFixedPrice();

        if (fixedPrice > 0) {
            fixedBuy.setText(fixedPrice + getResources().getString(R.string.flow)
                    + getResources().getString(R.string.tv_auctionflow_fixed_price_text));
        }

        // 无人出价时
        if (ticketInfo.getCurrentBuyerId() == 0 && StringUtils.isEmpty(ticketInfo.getCurrentBuyerMobile())) {
            currentBuy.setText(startPrice + getResources().getString(R.string.flow)
                    + getResources().getString(R.string.btn_auctionflow_status_handler_currentbuy_text));
        } else if ((nextPirce < fixedPrice) && (nextStartPrice < fixedPrice) || (fixedPrice <= 0)) {
            currentBuy.setText(nextPirce + getResources().getString(R.string.flow)
                    + getResources().getString(R.string.btn_auctionflow_status_handler_currentbuy_text));
        } else {
            currentBuy.setText(fixedPrice + getResources().getString(R.string.flow)
                    + getResources().getString(R.string.btn_auctionflow_status_handler_currentbuy_text));
        }
    }
}
