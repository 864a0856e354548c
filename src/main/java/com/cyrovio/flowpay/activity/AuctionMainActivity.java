/*
 * Drives the traffic-trading home screen: it shows amount rows for the chosen carrier, offers
 * pull-to-refresh, and opens the market menu and per-amount ticket lists. onCreate binds the
 * views, shows the loading state and then starts the first fetch, so every later step can touch
 * widgets and preferences. Each fetch goes through fetchHomeAmounts, which passes results to one
 * shared callback only while the carrier that was asked for is still selected. The callback then
 * picks one of four states in showState. Carrier codes are "1" telecom, "2" mobile and "3" unicom,
 * both in the tab handlers and in selectTab.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionHomeAmount;
import com.cyrovio.flowpay.api.data.AuctionHomeAmountList;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.AuctionHomeAmountTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.AuctionHomeAmountAdapter;
import com.cyrovio.flowpay.view.AuctionMarketMenuPopup;
import com.cyrovio.flowpay.view.ExceptionView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量交易首页
 */

public class AuctionMainActivity extends SecondLevelActivity{
    /**
     * Static, so it is assigned again on every initViews; the market click hides it once it is
     * visible.
     */
    public static ImageView redTipView;
    private Context context;
    private HeadView headView;
    private LoadingView loadingView;
    private ExceptionView exceptionView;
    private LinearLayout noticeLayout;
    private TextView noticeContent;
    private View noticeDivider;
    private RadioButton radioTelecom;
    private RadioButton radioUnicom;
    private RadioButton radioMobile;
    private RelativeLayout contentLayout;
    private RelativeLayout marketPopLayout;
    private AuctionMarketMenuPopup marketPopup;
    private PtrFrameLayout refreshLayout;
    private ListView listView;
    private AuctionHomeAmountAdapter ticketAdapter;
    /**
     * Written by loadProvider, selectTab and the tab handlers before each fetch; fetchHomeAmounts
     * compares replies against this field.
     */
    private String provider = "1";//当前选择的运营商
    /**
     * Updated only after a success that has rows, so onFailure can tell whether the adapter still
     * holds rows for the current carrier.
     */
    private String lastProvider = "1";//上次成功加载数据的运营商
    private List<TicketInfo> tickets = new ArrayList<>();
    private List<AuctionHomeAmount> homeAmounts;
    /**
     * Both dialog fields are kept so showGuide and showPushDialog can return early while a dialog
     * is still on screen.
     */
    private Dialog guideDialog = null;
    private Dialog pushDialog = null;
    private FlowPayUserInfo userInfo = null;
    private SharedPreferences prefs = null;

    /**
     * Created lazily by getAmountCallback and shared by all fetches.
     */
    private AuctionHomeAmountTask.AuctionHomeAmountCallback amountCallback;

    /**
     * Accepts any Context, but startActivity is called on it without adding
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, AuctionMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acution_main);
        context = this;
        // initViews must run before showState and initData, because both dereference the view
        // fields it assigns.
        initViews();
        showState(1);
        // initData loads prefs, which showGuide reads next; if the order is reversed, prefs is
        // still null and the guide is skipped.
        initData();
        showGuide();
    }

    private void showGuide() {
        if(guideDialog != null && guideDialog.isShowing()) {
            return;
        }

        // With null prefs this is false, so the guide is skipped and the flow falls through to the
        // push prompt.
        boolean firstGuide = prefs != null ? prefs.getBoolean(AppConstants.firstGuideAuctionMarket,true) : false;

        // The guide and the push prompt never appear together from one call; the push prompt is
        // checked only once the guide flag is false.
        if(firstGuide) {
            guideDialog = DialogFactory.showGuideDialog(this, R.drawable.flowpay_market_guide,
                    AppConstants.firstGuideAuctionMarket, 0, -6, 0, 0, 11);
        } else {
            showPushDialog();
        }
    }

    private void showPushDialog(){
        if(pushDialog != null && pushDialog.isShowing()) {
            return;
        }

        boolean showPushDialog = false;
        // Defaults to true, so with no stored value or no prefs the prompt is never shown.
        boolean isPushStatus = this.prefs != null ? this.prefs.getBoolean("push_alert", true) : true;

        if(!isPushStatus) {           // 判断推送状态是否为关闭状态
            String attentionPushOpenStr = PrefsHelper.getString(context, AppConstants.attentionPushOpen);
            // Prefers the stored attention-push time and falls back to the first-startup value
            // when that one is empty.
            String firstOpenAppStr = TextUtils.isEmpty(attentionPushOpenStr) ? PrefsHelper.getString(context, AppConstants.firstStartUp) : attentionPushOpenStr;

            // The prompt appears only when AppCommonUtils.isDateExpired reports that the chosen
            // stored date has expired.
            showPushDialog = AppCommonUtils.isDateExpired(firstOpenAppStr);
        }

        if(showPushDialog) {
            pushDialog = DialogFactory.showPushAttentionDialog(this, new DialogFactory.DialogActionListener() {
                @Override
                public void positiveClicked(View v, Dialog dialog) {
                    // Only the positive button does anything; it opens the reminder settings. The
                    // negative button just closes the dialog.
                    startActivity(new Intent(AuctionMainActivity.this.context, RemindSetActivity.class));
                }

                @Override
                public void negativeClicked(View v, Dialog dialog) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.trackCustomEvent(context, "auction_home_page", null);
    }

    private void initData()
    {
        // prefs has to be set here before the menu click and showGuide read it; both check it for
        // null.
        prefs = PrefsHelper.getPrefs(context);
        loadProvider();
        fetchHomeAmounts(provider, false);
    }

    private void loadProvider()
    {
        // Reset first so a missing user record or a reflection failure below still leaves carrier
        // "1".
        provider = "1";
        try {
            userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
            if(userInfo != null) {
                // The stored provider value is turned into text; a blank result falls back to "1".
                provider = StringUtils.defaultIfBlank(String.valueOf(userInfo.getProvider()), "1");
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (java.lang.IllegalAccessException e) {
            e.printStackTrace();
        }
        // Checks the matching radio button; setChecked does not fire the OnClickListeners, so this
        // causes no second fetch.
        selectTab(Integer.valueOf(provider));
    }

    private void selectTab(int tab)
    {
        switch (tab)
        {
            case 1:
                radioTelecom.setChecked(true);
                break;
            case 2:
                radioMobile.setChecked(true);
                break;
            case 3:
                radioUnicom.setChecked(true);
                break;
            // Unknown codes reset the field to "1" as well, so the fetch that follows asks for
            // telecom to match the checked tab.
            default:
                this.provider = "1";
                radioTelecom.setChecked(true);
                break;
        }
    }

    /**
     * States: 0 list, 1 loading, 2 load failure with a reload prompt, 3 empty data. Other values
     * change nothing.
     */
    private void showState(int state){
        switch (state) {
            case 0:
                contentLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 1:
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                break;
            // Hides the notice banner too, since a failed load leaves no current report to show.
            case 2:                 // 网络异常，加载失败情况
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
                exceptionView.setExceptionText(context.getResources().getString(R.string.reload));
                setNoticeVisibility(View.GONE);
                break;
            // Unlike state 2 this keeps the notice, because a successful reply may carry a report
            // with no rows.
            case 3:         // 无交易数据
                StatUtils.trackCustomEvent(context, "auction_list_nodata", null);
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
                exceptionView.setExceptionText(context.getResources().getString(R.string.no_data_click_fresh));
                break;
        }
    }

    /**
     * 初始化各控件
     */
    private void initViews()
    {
        // The left header button shares tabClickListener; its id case there calls onBackPressed.
        headView = new HeadView(this);
        headView.h_title.setText(R.string.auction_title);
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);

        //市场小红点
        redTipView = (ImageView) findViewById(R.id.auction_red_tip);
        loadingView = (LoadingView) findViewById(R.id.auction_loadingview);
        exceptionView = (ExceptionView) findViewById(R.id.no_flow_view);
        noticeLayout = (LinearLayout) findViewById(R.id.auction_notice);
        noticeContent = (TextView) findViewById(R.id.auction_notice_content);
        noticeDivider = findViewById(R.id.auction_notice_blackline);
        radioTelecom = (RadioButton)findViewById(R.id.rb_auction_choose_ct);
        radioUnicom = (RadioButton)findViewById(R.id.rb_auction_choose_cu);
        radioMobile = (RadioButton)findViewById(R.id.rb_auction_choose_cm);
        contentLayout = (RelativeLayout) findViewById(R.id.auction_view);

        //市场menu
        marketPopLayout = (RelativeLayout) findViewById(R.id.auction_market_pop);
        // Created once here and reused; marketClickListener only repositions and updates it.
        marketPopup = new AuctionMarketMenuPopup((BaseActivity)context,onResumeListener);

        //流量列表
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
        listView = (ListView) findViewById(R.id.auction_list);
        ticketAdapter = new AuctionHomeAmountAdapter(context);
        listView.setAdapter(ticketAdapter);

        // Keeps the pull-refresh indicator visible for at least AppConstants.timeoutMillis, even
        // when the reply is faster.
        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top, so pulling down inside
                // the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes the current carrier; the shared callback calls refreshComplete on both
                // success and failure.
                fetchHomeAmounts(provider, false);
            }
        });

        headView.h_left.setOnClickListener(tabClickListener);
        marketPopLayout.setOnClickListener(marketClickListener);
        // The exception view uses the market listener, whose no_flow_view case reloads;
        // setEnabled(true) in showState keeps it clickable.
        exceptionView.setOnClickListener(marketClickListener);
        radioTelecom.setOnClickListener(tabClickListener);
        radioUnicom.setOnClickListener(tabClickListener);
        radioMobile.setOnClickListener(tabClickListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    private View.OnClickListener marketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.auction_market_pop:
                    marketPopup.showAt(marketPopLayout);
                    // The menu's red tip shows only when tickets is non-empty and the "sold" dot
                    // counter is still 0; otherwise it is hidden.
                    if (tickets.size() > 0){
                        int sellDot = 0;
                        if (prefs != null){
                            sellDot = prefs.getInt(AppConstants.auctionSellDot, 0);
                        }
                        if (sellDot == 0){//未点击过"我卖出的"按钮
                            marketPopup.setRedTipVisibility(View.VISIBLE);
                        }else {
                            marketPopup.setRedTipVisibility(View.GONE);
                        }
                    }else {
                        marketPopup.setRedTipVisibility(View.GONE);
                    }

                    if (redTipView.getVisibility() == View.VISIBLE){//如果红点存在，点击市场则隐藏红点
                        redTipView.setVisibility(View.GONE);
                    }
                    //点击了市场按钮
                    if (prefs != null){
                        // Stores 1 under the market-dot key to record that the market menu was
                        // opened.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt(AppConstants.auctionMarketDot, 1);
                        editor.commit();
                    }
                    break;
                case R.id.no_flow_view:
                    // Retry: switch to loading first, then fetch the carrier that is still
                    // selected.
                    showState(1);
                    fetchHomeAmounts(provider, false);
                    break;
            }
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.m_head_left:
                    onBackPressed();
                    break;
                case R.id.rb_auction_choose_ct:
                    showState(1);
                    // provider changes before the fetch starts, so any reply still pending for the
                    // previous tab fails the provider check and is ignored.
                    provider = "1";
                    fetchHomeAmounts(provider, false);
                    break;
                case R.id.rb_auction_choose_cu:
                    showState(1);
                    provider = "3";
                    fetchHomeAmounts(provider,false);
                    break;
                case R.id.rb_auction_choose_cm:
                    showState(1);
                    provider = "2";
                    fetchHomeAmounts(provider, false);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // Taps on footer rows are ignored: positions at or past count minus footers do not map
            // to adapter amounts.
            if (position < parent.getCount() - listView.getFooterViewsCount()) {
                Intent intent = new Intent(context, AuctionTicketListActivity.class);
                intent.putExtra("auction_provider",provider);
                // The coin value is passed as text with the current carrier code, for example "1"
                // and the coin of the tapped row.
                intent.putExtra("auction_flow", String.valueOf(ticketAdapter.getAmount(position).getCoin()));
                startActivity(intent);
            }
        }
    };

    /**
     * loginIfNeed is handed to AuctionHomeAmountTask unchanged; every call in this class passes
     * false.
     */
    private void fetchHomeAmounts(String provider, boolean loginIfNeed)
    {
        // Keeps the carrier this request was made for. Example: tap telecom ("1") and then unicom
        // ("3"); when the telecom reply arrives, "1" does not equal the field's "3", so it is
        // dropped.
        final String requestedProvider = provider;
        final AuctionHomeAmountTask.AuctionHomeAmountCallback callback = getAmountCallback();
        // The task is tied to the activity's auto-cancel controller and runs on the shared worker
        // pool instead of the default serial executor.
        new AuctionHomeAmountTask(((BaseActivity) context).getAutoCancelController(), context, provider, loginIfNeed, new AuctionHomeAmountTask.AuctionHomeAmountCallback() {
            @Override
            public void onSuccess(AuctionHomeAmountList list) {
                if (requestedProvider.equals(AuctionMainActivity.this.provider)) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(String s) {
                if (requestedProvider.equals(AuctionMainActivity.this.provider)) {
                    callback.onFailure(s);
                }
            }
        }).executeOnExecutor(AppApplication
                .instance.getWorkerPool());
    }

    private AuctionHomeAmountTask.AuctionHomeAmountCallback getAmountCallback()
    {
        // One instance serves all fetches, because it reads only activity fields and needs no
        // state per request.
        if (amountCallback == null) {
            amountCallback = new AuctionHomeAmountTask.AuctionHomeAmountCallback() {
                @Override
                public void onSuccess(AuctionHomeAmountList list)
                {
                    // Called first on every reply so the pull header is released whichever state
                    // follows.
                    refreshLayout.refreshComplete();

                    // A null list is treated as a network failure (state 2). A non-null list with
                    // no rows is state 3, after the notice has been set.
                    if (list != null) {
                        homeAmounts = list.getHomeInfos();
                        String report = StringUtils.defaultIfBlank(list.getReport(), "");
                        if (StringUtils.isNotBlank(report)) {
                            setNoticeVisibility(View.VISIBLE);
                            noticeContent.setText(context.getResources().getString(R.string.market_information_title, report));
                        } else {
                            setNoticeVisibility(View.GONE);
                        }
                        if (homeAmounts != null && homeAmounts.size() > 0) {
                            // The carrier is recorded only here, after rows arrive, so an empty or
                            // failed reply does not move lastProvider.
                            lastProvider = provider;
                            showState(0);
                            // Clearing first replaces the rows instead of adding to them;
                            // setSelection(0) then scrolls the new data to the top.
                            ticketAdapter.clear();
                            ticketAdapter.addAmounts(provider, homeAmounts);
                            listView.setSelection(0);
                        } else {
                            showState(3);
                        }
                    } else {
                        //网络异常
                        showState(2);
                    }
                }

                @Override
                public void onFailure(String s) {
                    refreshLayout.refreshComplete();

                    // Old rows are kept visible only if they belong to the selected carrier.
                    // Example: telecom rows shown (lastProvider "1"), unicom fetch fails: provider
                    // "3" differs, so state 2 hides the telecom rows.
                    if (ticketAdapter.getCount() != 0) {
                        if (provider.equals(lastProvider)) {
                            showState(0);
                        } else {
                            showState(2);
                        }
                    } else {
                        showState(2);
                    }
                }
            };
        }

        return amountCallback;
    }

    /**
     * The banner and its divider line always change together so no stray divider is left behind.
     */
    private void setNoticeVisibility(int visible)
    {
        noticeLayout.setVisibility(visible);
        noticeDivider.setVisibility(visible);
    }

}
