/*
 * Shows the auction home screen, a list of amounts loaded for one carrier, chosen with three radio
 * buttons and refreshed by pull-down or by tapping the error view. onCreateView builds the views
 * once, puts them in the loading state, reads the saved carrier and starts the first load. Each
 * load goes through loadHomeInfo. Its wrapper callback passes a result to the shared amount
 * callback only if it still belongs to the carrier now in `provider`, and that callback picks the
 * success, no-data or error state. onResume separately loads the user's tickets, and the ones
 * marked for sale drive the red dot and the first-use tip on the floating market button.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.constant.FlowPayConstants;
import com.cyrovio.flowpay.activity.AuctionTicketListActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.RemindSetActivity;
import com.cyrovio.flowpay.api.data.AuctionHomeAmount;
import com.cyrovio.flowpay.api.data.AuctionHomeAmountList;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.task.AuctionHomeLoader;
import com.cyrovio.flowpay.task.TicketInfoLoader;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.CommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.AuctionAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.MarketPopup;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量市场首页
 *
 */
public class AuctionHomeFragment extends BaseFragment {
    private Context context;//上下文
    private View rootView;

    /**
     * head中的控件
     */
    private HeadView headView;
    /**
     * Page states passed to setState. SUCCESS shows the list, LOADING shows the spinner, and
     * EXCEPTION and NODATA both show the tappable exception view, each with its own text.
     */
    private static final int LOADING = 1;
    private static final int SUCCESS = 0;
    private static final int EXCEPTION = 2;
    private static final int NODATA = 3;
    /**
     * Static, so it holds the red-dot view from the most recent initViews call, whichever instance
     * made it.
     */
    public static ImageView redTipView;//悬浮按钮上的小红点
    private LoadingView loadingView;//loading动画
    private ExceptionView exceptionView;//加载异常通知提示页
    private LinearLayout noticeLayout;//流量市场公告
    private TextView noticeContent;//流量市场公告内容

    private View noticeBlackLine;//公告下方横线

    private RadioButton ctRadio;//电信按钮
    private RadioButton cuRadio;//联通按钮
    private RadioButton cmRadio;//移动按钮
    private RelativeLayout auctionView;//拍卖前端展示UI
    private RelativeLayout marketPopTrigger;//流量市场悬浮按钮
    private MarketPopup marketPopup;//流量市场悬浮窗,自定义控件
    private PtrFrameLayout refreshContainer;//下拉刷新容器
    private ListView auctionList;//列表
    private AuctionAdapter auctionAdapter;//adapter

    /**
     * 请求返回保存
     */
    private List<AuctionHomeAmount> homeInfos;

    /**
     * 票列表和可出售列表保存
     */
    private List<TicketInfo> ticketList;
    /**
     * Rebuilt on each ticket load from the tickets whose for-sell flag is 1. A non-empty list
     * turns on the red dot and the first-use tip.
     */
    private List<TicketInfo> ticketsForSale = new ArrayList<TicketInfo>();

    /**
     * Carrier code sent with the request. The listener and selectRadio map 1 to telecom, 2 to
     * mobile and 3 to unicom. Anything else falls back to 1.
     */
    private String provider = "1";//默认电信
    /**
     * Carrier whose list is now in the adapter. It is set only when a load returns items, so
     * onAmountFailed can tell whether the shown list still matches `provider`.
     */
    private String loadedProvider = "1";//成功加载的provider，默认电信

    private Dialog guideDialog = null;
    private Dialog pushDialog = null;
    private FlowPayUserInfo userInfo = null;
    private SharedPreferences prefs = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载优惠券数据
        if (AppApplication.account != null && AppApplication.account.isFlowPayTokenVaid() && (!"0".equals(loadTicketCount())) &&
                prefs.getInt(FlowPayConstants.KEY_MARKET_POP_CLICKED, 0) != 1) {
            // Runs only for a valid logged-in account with a cached ticket count other than "0",
            // and only while the floating button has not been tapped. Once tapped, the red dot no
            // longer needs the ticket data.
            new TicketInfoLoader(((BaseActivity) context).getAutoCancelController(), null, "0", getTicketCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    /**
     * 返回优惠券个数
     */
    private String loadTicketCount() {
        UserCoinAndTicketInfo userTicketsInfo = null;
        try {
            userTicketsInfo = (UserCoinAndTicketInfo) PrefsHelper.loadObject(UserCoinAndTicketInfo.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The count becomes "0" when nothing is cached or reflection fails, and that blocks the
        // ticket request in onResume.
        return userTicketsInfo != null ? String.valueOf(userTicketsInfo.getTicketNum()) : "0";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideDialog != null) {
            guideDialog = null;
        }
        if (prefs != null) {
            prefs = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation. Here it is only detached from its old
        // parent, because Android refuses to add a view that already has a parent. Setup, the
        // first load and the guide run only the first time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_auction_home, container, false);
            StatUtils.trackCustomEvent(context, "auction_home_page", null);
            initViews(rootView);
            //标记loading进度
            setState(LOADING);
            initData();
            //第一次进入展示引导
            showGuide();
        }
        return rootView;
    }

    /**
     * 初始化View
     */
    protected void initViews(View rootView) {
        headView = new HeadView(rootView);
        headView.h_title.setText(R.string.auction_title);
        headView.h_left.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);
        redTipView = (ImageView) rootView.findViewById(R.id.auction_red_tip);
        loadingView = (LoadingView) rootView.findViewById(R.id.auction_loadingview);
        exceptionView = (ExceptionView) rootView.findViewById(R.id.no_flow_view);
        noticeLayout = (LinearLayout) rootView.findViewById(R.id.auction_notice);
        noticeContent = (TextView) rootView.findViewById(R.id.auction_notice_content);
        noticeBlackLine = rootView.findViewById(R.id.auction_notice_blackline);

        ctRadio = (RadioButton) rootView.findViewById(R.id.rb_auction_choose_ct);
        cuRadio = (RadioButton) rootView.findViewById(R.id.rb_auction_choose_cu);
        cmRadio = (RadioButton) rootView.findViewById(R.id.rb_auction_choose_cm);

        auctionView = (RelativeLayout) rootView.findViewById(R.id.auction_view);
        marketPopTrigger = (RelativeLayout) rootView.findViewById(R.id.auction_market_pop);
        marketPopup = new MarketPopup((BaseActivity) context);

        refreshContainer = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
        //listview列表部分
        auctionList = (ListView) rootView.findViewById(R.id.auction_list);
        auctionAdapter = new AuctionAdapter(context);
        auctionList.setAdapter(auctionAdapter);
        // Keeps the pull-down header visible for at least this minimum time, even when the load
        // returns sooner.
        refreshContainer.setLoadingMinTime(FlowPayConstants.LOADING_MIN_TIME);
        refreshContainer.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pull-to-refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, auctionList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the current carrier without switching to the loading state, so the list
                // stays visible under the refresh header until the callback calls refreshComplete.
                loadHomeInfo(provider, false);
            }
        });

        // The same listener serves the floating button and the exception view, and it tells them
        // apart by view id.
        marketPopTrigger.setOnClickListener(popClickListener);
        exceptionView.setOnClickListener(popClickListener);
        ctRadio.setOnClickListener(chooseClickListener);
        cuRadio.setOnClickListener(chooseClickListener);
        cmRadio.setOnClickListener(chooseClickListener);
        auctionList.setOnItemClickListener(itemClickListener);
    }

    /**
     * 获取初始化首页中的数据
     */
    private void initData() {
        // prefs must be set before showGuide and the click listeners read it, and before onResume
        // uses it.
        prefs = PrefsHelper.getPrefs(context);
        //从缓存中读取运营商存放的provider
        loadUserProvider();
        //本地读取完毕provider后获取数据
        loadHomeInfo(provider, false);
    }

    /**
     * 获取上次登录的运营商
     */
    private void loadUserProvider() {
        // Resets to telecom first, so a missing cached user or a reflection failure still leaves a
        // valid carrier.
        provider = "1";
        try {
            userInfo = (FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class);
            if (userInfo != null) {
                provider = StringUtils.defaultIfBlank(String.valueOf(userInfo.getProvider()), "1");
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Checks the matching radio button. An unknown code such as 5 resets `provider` to "1"
        // before the first request, because initData calls loadHomeInfo only after this.
        selectRadio(Integer.valueOf(provider));
    }

    /**
     * 设置当前页面状态：加载等情况
     *
     * @param state 0 加载成功
     *              1 界面加载
     *              2 异常
     *              3 无数据通知
     */
    public void setState(int state) {
        // Only one of the list, the spinner and the exception view is visible in any known state.
        // Unknown values leave the views as they are.
        switch (state) {
            case SUCCESS:
                auctionView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case LOADING:
                auctionView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                break;
            case NODATA:
                StatUtils.trackCustomEvent(context, "auction_list_nodata", null);
                auctionView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // The exception view is clickable in both error states, and its click runs a
                // reload of the current carrier.
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
                exceptionView.setExceptionText(context.getResources().getString(R.string.no_data_click_fresh));
                break;
            case EXCEPTION:
                auctionView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
                exceptionView.setExceptionText(context.getResources().getString(R.string.reload));
                // Only the error state hides the notice. NODATA keeps whatever notice the last
                // response set.
                setNoticeVisible(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示流量市场引导，已显示过则弹出推送提示
     */
    private void showGuide() {
        // Skips the check while the guide is already on screen.
        if (guideDialog == null || (!guideDialog.isShowing())) {
            // Without prefs this counts as "not first open", so the push reminder is tried instead
            // of the guide.
            boolean firstOpen = prefs != null ? prefs.getBoolean(FlowPayConstants.KEY_MARKET_GUIDE, true) : false;
            if (firstOpen) {
                guideDialog = DialogFactory.showGuideDialog(context, R.drawable.flowpay_market_guide, FlowPayConstants.KEY_MARKET_GUIDE, 0, -6, 0, 0, 11);
            } else {
                showPushReminder();
            }
        }
    }

    /**
     * 弹出推送提示框
     */
    private void showPushReminder() {
        if (pushDialog == null || (!pushDialog.isShowing())) {
            boolean alert = true;
            if (prefs != null) {
                // The reminder can appear only when the stored "push_alert" flag is false. With
                // the default of true, `begin` stays false.
                alert = prefs.getBoolean("push_alert", true);
            }
            boolean begin = false;
            if (!alert) {
                String remindTmp = PrefsHelper.getString(context, FlowPayConstants.KEY_REMIND_TIME);
                remindTmp = TextUtils.isEmpty(remindTmp) ? PrefsHelper.getString(context, FlowPayConstants.KEY_DEFAULT_REMIND_TIME) : remindTmp;
                // Uses the user's remind time, or the default remind time when none is stored, and
                // CommonUtils.shouldRemind decides whether the dialog is due.
                begin = CommonUtils.shouldRemind(remindTmp);
            }
            if (begin) {
                // The positive button opens the reminder settings screen. The negative button does
                // nothing here.
                pushDialog = DialogFactory.showPushAttentionDialog(context, new DialogFactory.DialogActionListener() {
                    @Override
                    public void positiveClicked(View view, Dialog dialog) {
                        startActivity(new Intent(context, RemindSetActivity.class));
                    }

                    @Override
                    public void negativeClicked(View view, Dialog dialog) {

                    }
                });
            }
        }
    }

    /**
     * 悬浮窗显示/隐藏按钮点击事件
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //点击界面刷新
                case R.id.no_flow_view:
                    // Shows the spinner, then reloads the carrier that is currently selected.
                    setState(LOADING);
                    loadHomeInfo(provider, false);
                    break;
                //市场悬浮窗
                case R.id.auction_market_pop:
                    marketPopup.show(marketPopTrigger);
                    // The first-use tip needs at least one ticket for sale and a tip-shown flag
                    // that is still 0. In every other case it stays hidden.
                    if (ticketsForSale.size() > 0) {
                        //  首次点击悬浮钮显示第一次使用提示弹窗
                        int show = prefs != null ? prefs.getInt(FlowPayConstants.KEY_MARKET_TIP_SHOWN, 0) : 0;
                        if (show == 0) {
                            marketPopup.setTipVisibility(View.VISIBLE);
                        } else {
                            marketPopup.setTipVisibility(View.GONE);
                        }
                    } else {
                        marketPopup.setTipVisibility(View.GONE);
                    }

                    //悬浮按钮点击后隐藏小红点并记录已点击
                    if (redTipView.getVisibility() == View.VISIBLE) {
                        redTipView.setVisibility(View.GONE);
                    }
                    // Stores the clicked flag. From then on, onResume skips the ticket request and
                    // the ticket callback keeps the red dot hidden.
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt(FlowPayConstants.KEY_MARKET_POP_CLICKED, 1);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 点击选择运营商按钮对应事件
     */
    private View.OnClickListener chooseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button sets the spinner and `provider` before the request. Because the wrapper
            // in loadHomeInfo compares against `provider`, a reply still pending for the old
            // carrier is dropped.
            switch (v.getId()) {
                case R.id.rb_auction_choose_ct:
                    setState(LOADING);
                    provider = "1";
                    loadHomeInfo(provider, false);
                    break;
                case R.id.rb_auction_choose_cu:
                    setState(LOADING);
                    provider = "3";
                    loadHomeInfo(provider, false);
                    break;
                case R.id.rb_auction_choose_cm:
                    setState(LOADING);
                    provider = "2";
                    loadHomeInfo(provider, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择不同的运营商按不同的按钮
     */
    private void selectRadio(int provider) {
        // The cases follow the codes the carrier listener sets: 1 telecom, 2 mobile, 3 unicom.
        switch (provider) {
            case 1:
                ctRadio.setChecked(true);
                break;
            case 2:
                cmRadio.setChecked(true);
                break;
            case 3:
                cuRadio.setChecked(true);
                break;
            default:
                this.provider = "1";
                ctRadio.setChecked(true);
                break;
        }
    }

    /**
     * 请求对应运营商的首页数据
     */
    private void loadHomeInfo(final String provider, boolean isRefresh) {
        // The shared callback is fetched once, and every request gets its own wrapper that
        // remembers the carrier it asked for.
        final AuctionHomeLoader.AmountCallback callback = getAmountCallback();
        new AuctionHomeLoader(((BaseActivity) context).getAutoCancelController(), context, provider, isRefresh, new AuctionHomeLoader.AmountCallback() {
            @Override
            public void onAmountLoaded(AuctionHomeAmountList list) {
                // Compares the requested carrier with the one now selected. For example, a reply
                // for "1" that arrives after the user tapped unicom ("3") is ignored, so a late
                // response cannot overwrite the newer choice.
                if (provider.equals(AuctionHomeFragment.this.provider)) {
                    callback.onAmountLoaded(list);
                }
            }

            @Override
            public void onAmountFailed(String msg) {
                if (provider.equals(AuctionHomeFragment.this.provider)) {
                    callback.onAmountFailed(msg);
                }
            }
        }).executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * 列表项点击跳转到优惠券列表页面
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //排除footer
            if (position < parent.getCount() - auctionList.getFooterViewsCount()) {
                Intent intent = new Intent(context, AuctionTicketListActivity.class);
                intent.putExtra("auction_provider", provider);
                // Opens the ticket list for the current carrier and the tapped row's coin amount,
                // both passed as strings.
                intent.putExtra("auction_flow", String.valueOf(auctionAdapter.getAmount(position).getCoin()));
                startActivity(intent);
            }
        }
    };

    /**
     * 请求首页数据回调
     */
    private AuctionHomeLoader.AmountCallback amountCallback;

    /**
     * Created lazily and then reused, so all requests share one handler. The handler reads
     * `provider` when the reply arrives, and that value matches the request because of the
     * wrapper's check.
     */
    private AuctionHomeLoader.AmountCallback getAmountCallback() {
        if (amountCallback == null) {
            amountCallback = new AuctionHomeLoader.AmountCallback() {
                @Override
                public void onAmountLoaded(AuctionHomeAmountList list) {
                    // Ends any pull-to-refresh animation first, whatever the result.
                    refreshContainer.refreshComplete();
                    if (list != null) {
                        homeInfos = list.getHomeInfos();
                        // A blank report hides the notice. Otherwise the report is put into the
                        // notice title format.
                        String report = StringUtils.defaultIfBlank(list.getReport(), "");
                        if (StringUtils.isNotBlank(report)) {
                            setNoticeVisible(View.VISIBLE);
                            noticeContent.setText(context.getResources().getString(R.string.market_information_title,
                                    report));
                        } else {
                            setNoticeVisible(View.GONE);
                        }

                        // A non-null list with no items shows NODATA. A null list counts as an
                        // error.
                        if (homeInfos != null && homeInfos.size() > 0) {
                            // Records which carrier's data now fills the adapter before the
                            // adapter is refilled and scrolled back to the top.
                            loadedProvider = provider;
                            setState(SUCCESS);
                            auctionAdapter.clear();
                            auctionAdapter.setData(provider, homeInfos);
                            auctionList.setSelection(0);
                        } else {
                            setState(NODATA);
                        }
                    } else {
                        setState(EXCEPTION);
                    }
                }

                @Override
                public void onAmountFailed(String msg) {
                    refreshContainer.refreshComplete();
                    // Keeps the old list only when the adapter has rows and they belong to the
                    // selected carrier. For example, after a successful load for "1", a failed
                    // refresh of "1" keeps the list, while a failed switch to "3" shows the error
                    // view.
                    if (auctionAdapter.getCount() != 0) {
                        if (provider.equals(loadedProvider)) {
                            setState(SUCCESS);
                        } else {
                            setState(EXCEPTION);
                        }
                    } else {
                        setState(EXCEPTION);
                    }
                }
            };
        }
        return amountCallback;
    }

    /**
     * 请求优惠券信息回调
     */
    private TicketInfoLoader.TicketInfoCallback ticketInfoCallback;

    /**
     * Created lazily and reused for every ticket request started from onResume.
     */
    private TicketInfoLoader.TicketInfoCallback getTicketCallback() {
        if (ticketInfoCallback == null) {
            ticketInfoCallback = new TicketInfoLoader.TicketInfoCallback() {
                @Override
                public void onTicketInfoLoaded(TicketInfoList data) {
                    // Clears the list first, so an empty or null reply leaves no tickets for sale
                    // and hides the red dot.
                    ticketsForSale.clear();
                    if (data != null) {
                        if (data.getTicketList() != null && data.getTicketList().size() > 0) {
                            ticketList = data.getTicketList();
                            for (TicketInfo info : ticketList) {
                                // 1:可交易优惠券
                                if (info.getForSell() == 1) {
                                    ticketsForSale.add(info);
                                }
                            }
                        }
                    }

                    // The red dot shows only when there is at least one ticket for sale and the
                    // floating button was never tapped (flag 0). A missing prefs object counts as
                    // never tapped.
                    int show = prefs != null ? prefs.getInt(FlowPayConstants.KEY_MARKET_POP_CLICKED, 0) : 0;
                    if (ticketsForSale != null && ticketsForSale.size() > 0) {
                        //未点击过悬浮按钮时显示小红点
                        if (show == 0) {
                            redTipView.setVisibility(View.VISIBLE);
                        } else {
                            redTipView.setVisibility(View.GONE);
                        }
                    } else {
                        redTipView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTicketInfoFailed(String msg) {
                }

            };
        }
        return ticketInfoCallback;
    }

    /**
     * 设置是否显示公告
     */
    private void setNoticeVisible(int visible) {
        // The notice text and the line under it are always shown or hidden together.
        noticeLayout.setVisibility(visible);
        noticeBlackLine.setVisibility(visible);
    }

}
