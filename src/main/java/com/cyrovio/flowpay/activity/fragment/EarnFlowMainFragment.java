/*
 * Runs the earn-flow home screen. It shows a fixed top bar with search, scan, message and gift
 * icons, and a two-column pull-to-refresh list whose header holds asset counters, banners, a
 * flow-task grid, a coin-shop grid and a data-usage panel. onCreateView inflates the layout once
 * and runs initView and then loadAll; later visits reuse the same root view, and onResume re-reads
 * session state, cached assets and the search hint. Home content comes from HomeTaskHotLoader and
 * HomeTaskHotInfoTask, and hotTaskCallback routes each typed block to its widget and mirrors it
 * into HomeInfoDao. After the first load, a chain of gift and guide dialogs runs, and two
 * receivers (registered in onCreate, removed in onDestroy) pass message counts, reload requests
 * and VPN events to the page and to ShareFlowManager.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.util.AsyncFramework;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.CaptureActivity;
import com.cyrovio.flowpay.activity.DynamicFragmentNativeActivity;
import com.cyrovio.flowpay.activity.FlowBillActivity;
import com.cyrovio.flowpay.activity.FlowMonitorActivity;
import com.cyrovio.flowpay.activity.NewFlowpayTicketActivity;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.SearchWord;
import com.cyrovio.flowpay.api.data.TeleBillBean;
import com.cyrovio.flowpay.api.data.UserAssertInfo;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.data.HomeTaskHotInfo;
import com.cyrovio.flowpay.data.HomeTaskHotInfoList;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.maindialog.GiftPackageLoader;
import com.cyrovio.flowpay.searchCenter.SearchCenterActivity;
import com.cyrovio.flowpay.shareFlow.ShareFlowManager;
import com.cyrovio.flowpay.task.AssertInfoTask;
import com.cyrovio.flowpay.task.GiftAdapter;
import com.cyrovio.flowpay.task.HomeTaskHotInfoTask;
import com.cyrovio.flowpay.task.HomeTaskHotLoader;
import com.cyrovio.flowpay.task.SearchWordTask;
import com.cyrovio.flowpay.task.TeleBillTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.FlowFormatUtil;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.CenterSnapHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.BannerAdapter;
import com.cyrovio.flowpay.view.BannerLayout;
import com.cyrovio.flowpay.view.CoinInternetView;
import com.cyrovio.flowpay.view.CoinSellAdapter;
import com.cyrovio.flowpay.view.EarnFlowMainListAdapter;
import com.cyrovio.flowpay.view.EarnHeadAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.cyrovio.flowpay.view.PtrRefresh.CurrentPositionListener;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.RecyclerViewAdapter.BaseQuickAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.NoticeMsgView;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 流量赚父布局
 */
@Obfuscate
public class EarnFlowMainFragment extends BaseFragment {
    public static final String msgAction = io.michaelrocks.paranoid.Deobfuscator.getString(150);
    /**
     * Set elsewhere to ask for one extra reload on the next onResume; onResume requests one task
     * type, resets the usage panel to placeholders and clears the flag, so each request is served
     * exactly once.
     */
    public static boolean needRefreshOnResume = false;
    /**
     * SharedPreferences key under which loadSearchWord stores the latest search hint and
     * restoreSearchText reads it back on every resume.
     */
    public static String searchTextPrefKey = io.michaelrocks.paranoid.Deobfuscator.getString(151);
    private RelativeLayout searchArea, bannerParent, msgCountArea;
    private TextView searchText, msgCountText;
    private View headBg, noticeMask;
    private BannerLayout banner;
    private BannerAdapter centerBannerAdapter;
    private RecyclerView centerBannerList;
    private NoticeMsgView noticeView;
    private ImageView msgIcon, giftPackageIcon;
    private ImageView scanIcon;
    private TextView coinText, ticketText, discountText, buyCoinText, flowLookText, flowLeftText, flowAllText;
    private LinearLayout coinSellArea, earnFlowArea, flowArea;
    private CoinSellAdapter coinSellAdapter;
    private EarnHeadAdapter earnFlowAdapter;
    private PtrFrameLayout ptrLayout;
    private RecyclerView refreshList;
    private GridView coinSellGrid, earnFlowGrid;
    /**
     * Last asset snapshot read from preferences by refreshUserAsset; while it is null, every
     * coin-state update sent to shareFlowController passes 0.
     */
    private UserAssertInfo userAssertInfo;
    private EarnFlowMainListAdapter mainListAdapter;
    /**
     * Holds the new-user gift items shown inside giftDialog; loadHotTasks replaces its items
     * before calling showNewGiftDialog.
     */
    private GiftAdapter guideView;
    /**
     * Current dialog of the onboarding guide chain and of the internet guide; showGuideDialog and
     * showInternetGuide check whether they are showing, and onDestroy drops both references.
     */
    Dialog guideDialog, internetGuideDialog;
    /**
     * Built once by showNewGiftDialog and reused afterwards; both guide methods refuse to open
     * while it is showing, and onResume dismisses it once an account exists.
     */
    private Dialog giftDialog;
    /**
     * Block type codes carried by HomeTaskHotInfo; the request string "10|11|14|15|16" used after
     * the first home load joins codes 10, 11, 14, 15 and 16 with bars, while 13 is requested on
     * its own by loadHotTasks.
     */
    private final int TYPE_HOME_LIST = 10;
    private final int TYPE_FLOW_LIST = 11;
    private final int TYPE_HOT_TASK = 13;
    private final int TYPE_BANNER = 14;
    private final int TYPE_CENTER_BANNER = 15;
    private final int TYPE_COIN_SELL = 16;
    private final String TASK_TAGS = io.michaelrocks.paranoid.Deobfuscator.getString(115);

    /**
     * Inflated once and kept across view recreations, so initView and loadAll run a single time
     * per fragment instance.
     */
    private View rootView;

    private CoinInternetView coinInternetView;
    private ShareFlowManager shareFlowController;

    /**
     * Set in onAttach and used as the Context throughout; several calls cast it to BaseActivity
     * for its auto-cancel controller, so the host has to be a BaseActivity.
     */
    private Activity hostActivity = null;
    private MsgReceiver msgReceiver = null;

    private View headView = null;
    /**
     * Running sum of vertical scroll deltas that drives the head background alpha; loadAll and
     * updateHeadAlpha reset it to 0.
     */
    private int scrollOffset = 0;
    /**
     * Kept so loadTaskList can tell whether an earlier asset request is still pending or running
     * before starting another one.
     */
    private AssertInfoTask taskLoader;

    /**
     * Registered with LocalBroadcastManager for the VPN actions, unlike msgReceiver, which is
     * registered on the host activity.
     */
    private BroadcastReceiver localReceiver;

    @Override
    public void onAttach(Activity activity) {
        // The activity is stored before onCreate runs, which both receiver registrations need.
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView ties the receivers to the fragment
        // instance, matching the unregister calls in onDestroy, so reusing the view never
        // registers them twice.
        registerMsgReceiver();
        registerLocalReceiver();
    }

    /**
     * Registers MsgReceiver on the host activity for two actions: a message-count action and the
     * action held in label. MsgReceiver tells them apart when a broadcast arrives.
     */
    private void registerMsgReceiver() {
        msgReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(116));
        filter.addAction(label);
        hostActivity.registerReceiver(msgReceiver, filter);
    }

    /**
     * Listens locally for five VPN actions. VpnStateReceiver switches on its own constants and
     * ignores anything else in its default case, so an action added here also needs a matching
     * case there to have any effect.
     */
    private void registerLocalReceiver() {
        localReceiver = new VpnStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(117));
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(118));
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(119));
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(120));
        filter.addAction(io.michaelrocks.paranoid.Deobfuscator.getString(121));
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(localReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the code VpnStateReceiver uses when it launches the VPN authorization
        // intent. Approval starts the agent VPN, and any other result is reported to
        // shareFlowController as a denial, when one exists.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                StatUtils.trackCustomEvent(hostActivity, io.michaelrocks.paranoid.Deobfuscator.getString(122), null);
                ICGVpnProxyManager.getInstance().beginAgentVpn();
            } else {
                if (shareFlowController != null) {
                    StatUtils.trackCustomEvent(hostActivity, io.michaelrocks.paranoid.Deobfuscator.getString(123), null);
                    shareFlowController.onAuthorizeDenied();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained rootView may still be attached to the container from the previous view; a
        // view that has a parent cannot be added to another, so it is detached before being
        // returned again.
        if (rootView != null) {
            // 复用已创建的布局，先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.earn_flow_fragment, container, false);
            initView(rootView);
            // loadAll runs only on the first inflation, so coming back to this fragment keeps the
            // existing content and relies on onResume and pull-to-refresh for updates.
            loadAll();
        }
        return rootView;
    }

    /**
     * 初始化view
     *
     * @param view controls layout
     */
    protected void initView(View view) {
        // Adapter for the new-user gift dialog, created before any request so that loadHotTasks
        // and showNewGiftDialog always have it.
        guideView = new GiftAdapter(hostActivity);

        // findHeadViews binds the fixed top bar in the fragment layout, while initHeadView
        // inflates the separate header that scrolls with the list; headView must exist before
        // addHeaderView below.
        findHeadViews(view);
        initHeadView();
        refreshList = view.findViewById(R.id.refresh_list);

        // Two spans per row for the hot-task items; the header and footer are supplied through the
        // adapter, not the layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(hostActivity, 2);
        refreshList.setLayoutManager(layoutManager);
        mainListAdapter = new EarnFlowMainListAdapter(hostActivity);
        mainListAdapter.addHeaderView(headView);
        mainListAdapter.addFooterView(createListFooter());
        mainListAdapter.setOnItemClickListener(itemClickListener);
        refreshList.setAdapter(mainListAdapter);

        refreshList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is relative to the previous callback, so the values are summed to track total
                // scroll; three callbacks of 50 each give an offset of 150 and an alpha of 0.5.
                scrollOffset += dy;
                updateHeadAlpha(scrollOffset);
                // Only for view status 2: getLocalVisibleRect fills r with the visible part in the
                // view's own coordinates, so (0,0) lies inside it only while the view's top-left
                // corner is on screen, and only then is the view refreshed.
                if (coinInternetView.getViewStatus() == 2) {
                    Rect r = new Rect();
                    coinInternetView.getLocalVisibleRect(r);
                    if (r.contains(0, 0)) {
                        coinInternetView.refresh();
                    }
                }
            }
        });

        ptrLayout = rootView.findViewById(R.id.refresh_pull_container);
        // The refresh header stays for at least AppConstants.timeoutMillis; it closes when
        // hotTaskCallback calls refreshComplete.
        ptrLayout.setLoadingMinTime(AppConstants.timeoutMillis);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when refreshList itself is at its top, checked against
                // the list instead of the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, refreshList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // refreshAll's typed request reports to hotTaskCallback, whose success and failure
                // paths both call refreshComplete to close the header.
                refreshAll();
            }
        });

        ptrLayout.addPtrUIHandler(new CurrentPositionListener() {
            @Override
            public void onPositionChanged(int y) {
                // While the list is pulled, the pull distance feeds the same alpha rule as
                // scrolling; positions of 0 and 1 are ignored.
                if (y > 1) {
                    updateHeadAlpha(y);
                }
            }
        });

        // Overlay that onStateChanged switches between loading, empty-data and reload states on
        // top of refreshList.
        progressView = new LoadingViewHelper(refreshList);
    }

    /**
     * Alpha is offset divided by 300: 0 is transparent, 150 gives 0.5, 300 gives 1. While
     * noticeMask is visible (no banner), showBanner has already set the alpha to 1, and it is left
     * unchanged.
     */
    private void updateHeadAlpha(int offset) {
        if (noticeMask != null && noticeMask.getVisibility() != View.VISIBLE)
            headBg.setAlpha(1f * offset / 300);
        // When the first attached child is a LinearLayout whose top is 0, the list is treated as
        // back at its start and the summed offset is reset, which discards drift built up from
        // rounding in the dy values.
        if (null != refreshList) {
            View view = refreshList.getChildAt(0);
            if (null != view && view instanceof LinearLayout) {
                if (view.getTop() == 0) {
                    scrollOffset = 0;
                }
            }
        }
    }

    private void findHeadViews(View view) {
        // All four top-bar controls share clickListener, which dispatches on the view id.
        giftPackageIcon = view.findViewById(R.id.img_gift_package);
        giftPackageIcon.setOnClickListener(clickListener);
        msgIcon = view.findViewById(R.id.earn_head_msg_icon);
        msgIcon.setOnClickListener(clickListener);
        msgCountArea = view.findViewById(R.id.earn_flow_msg_count_area);
        msgCountText = view.findViewById(R.id.earn_flow_msg_count);
        searchArea = view.findViewById(R.id.search_area);
        searchArea.setOnClickListener(clickListener);
        searchText = view.findViewById(R.id.search_tv);
        scanIcon = view.findViewById(R.id.flowpaymain_head_scan);
        scanIcon.setOnClickListener(clickListener);
        headBg = view.findViewById(R.id.main_head_bg);
    }

    private void initHeadView() {
        // Inflated without a parent because the list adapter attaches it as a header.
        headView = View.inflate(hostActivity, R.layout.listview_earn_flow_sort_head, null);
        bannerParent = headView.findViewById(R.id.banner_parent);
        banner = headView.findViewById(R.id.banner);
        noticeMask = headView.findViewById(R.id.notice_mask);

        coinText = headView.findViewById(R.id.coin_num);
        // The three counter areas share clickListener; the number TextViews inside them are kept
        // for updates from assets and placeholders.
        headView.findViewById(R.id.coin_area).setOnClickListener(clickListener);
        ticketText = headView.findViewById(R.id.ticket_num);
        headView.findViewById(R.id.ticket_area).setOnClickListener(clickListener);
        discountText = headView.findViewById(R.id.discount_num);
        headView.findViewById(R.id.discount_area).setOnClickListener(clickListener);
        buyCoinText = headView.findViewById(R.id.buy_coin);
        buyCoinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift-list page opens in the in-app browser only when checkLogin passes.
                if (AppCommonUtils.checkLogin(hostActivity, null)) {
                    BrowserTaskBean taskBean = new BrowserTaskBean();
                    taskBean.linkUrl = "https://gift.example/portal/giftBag/homeList.do";
                    BrowserLauncher.getInstance().launch(hostActivity, new UniversalBrowserController(), taskBean,
                            UniversalBrowserController.class.getSimpleName());
                }
            }
        });

        coinInternetView = headView.findViewById(R.id.coin_internect_view);
        // ShareFlowManager drives coinInternetView. It also receives VPN events from
        // VpnStateReceiver and the authorization result from onActivityResult, and is released in
        // onDestroy.
        shareFlowController = new ShareFlowManager(hostActivity, coinInternetView);
        coinInternetView.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin count is read back from coinText: empty text or the "-" placeholder
                // counts as 0, otherwise the text is parsed, so "35" passes 35.
                if (null != shareFlowController)
                    shareFlowController.onCoinClicked
                            (AppCommonUtils.isNullOrEmptyText(coinText.getText()) || "-".equals(coinText.getText()) ? 0 : Integer.valueOf(coinText.getText().toString()));
            }
        });

        earnFlowArea = headView.findViewById(R.id.earn_flow_area);
        earnFlowGrid = headView.findViewById(R.id.earn_flow);

        // Starts with no items; showFlowList or hotTaskCallback fill it, and sortByExtend reads
        // its old items before they are replaced.
        earnFlowAdapter = new EarnHeadAdapter(hostActivity, null);
        earnFlowGrid.setAdapter(earnFlowAdapter);

        centerBannerList = headView.findViewById(R.id.center_banner);
        LinearLayoutManager scrollLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        centerBannerList.setLayoutManager(scrollLayoutManager);
        // Starts empty; showCenterBanner and hotTaskCallback replace its items and toggle the
        // list's visibility.
        centerBannerAdapter = new BannerAdapter(hostActivity, new ArrayList<HomeInfo>());
        centerBannerList.setAdapter(centerBannerAdapter);
        // 中部广告位滚动停止后居中对齐
        CenterSnapHelper snapHelperStart = new CenterSnapHelper();
        snapHelperStart.setPosition(0);
        snapHelperStart.attachToRecyclerView(centerBannerList);

        flowArea = headView.findViewById(R.id.flow_area);
        flowLookText = headView.findViewById(R.id.flow_look);
        flowLeftText = headView.findViewById(R.id.flow_left);
        flowAllText = headView.findViewById(R.id.flow_all);
        // Tapping the usage panel opens the flow monitor only when checkLogin passes.
        flowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppCommonUtils.checkLogin(hostActivity, null)) {
                    startActivity(new Intent(hostActivity, FlowMonitorActivity.class));
                }
            }
        });

        coinSellArea = headView.findViewById(R.id.coin_sell_area);
        coinSellGrid = headView.findViewById(R.id.coin_sell);
        // The coin-shop area is shown or hidden by showCoinSellList and hotTaskCallback, depending
        // on whether its block has items.
        coinSellAdapter = new CoinSellAdapter(hostActivity);
        coinSellGrid.setAdapter(coinSellAdapter);
    }

    private View createListFooter() {
        View footer = View.inflate(hostActivity, R.layout.listview_earn_main_bottom, null);
        // The footer's only tap target is handled in clickListener and opens the main task tab.
        footer.findViewById(R.id.more_task).setOnClickListener(clickListener);
        return footer;
    }

    /**
     * 加载内容
     */
    private void refreshAll() {
        // Starts the pull-to-refresh work without waiting between steps: one typed home request,
        // the asset request, the usage request, and a coin-state update from the cached snapshot
        // (0 when there is none).
        loadTaskByType(io.michaelrocks.paranoid.Deobfuscator.getString(124));
        loadTaskList();
        loadUserFlow();
        if (shareFlowController != null)
            shareFlowController.updateCoinsState(userAssertInfo != null ? userAssertInfo.getCoin() : 0, -1);
    }

    private void loadAll() {
        // Resetting scrollOffset matches a list that starts at its top; state 1 shows the loading
        // overlay and blocks pulling until hotTaskCallback or a show method switches the state.
        scrollOffset = 0;
        onStateChanged(1);
        // Cached or initial blocks come first; their callback then requests the five main types
        // over the network.
        loadHomeTasks();
        // Logged-out users get the new-user gift flow, which reaches the internet guide through
        // the guide chain; logged-in users go straight to the internet guide.
        if (AppApplication.account == null)
            loadHotTasks();
        if (AppApplication.account != null)
            showInternetGuide();

        loadSearchWord();
    }

    private void loadSearchWord() {
        // Errors are ignored, so the hint keeps whatever restoreSearchText last set.
        new SearchWordTask(((BaseActivity) hostActivity).getAutoCancelController(), 1, 0,
                new ErrorCodeCallback<SearchWord>() {
                    @Override
                    public void onSuccess(SearchWord word) {
                        if (word != null) {
                            // An empty forward tab falls back to the built-in hint text; the
                            // chosen text is shown and stored, so restoreSearchText shows it again
                            // on the next resume.
                            String forwardTab = TextUtils.isEmpty(word.getForwardTab()) ? "牛币是什么？" : word.getForwardTab();
                            searchText.setText(forwardTab);
                            SharedPreferences.Editor editor = PrefsHelper.getPrefs(hostActivity).edit();
                            editor.putString(searchTextPrefKey, forwardTab);
                            // commit writes synchronously, so the value is on disk before any
                            // later onResume reads it.
                            editor.commit();
                        }
                    }

                    @Override
                    public void onError(Exception e, int errorCode) {
                    }
                }).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    private void loadUserFlow() {
        // Requires a full session (account present with non-empty flpToken and userId); otherwise
        // the panel keeps its current content.
        if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.flpToken) && !TextUtils.isEmpty(AppApplication.account.userId)) {
            // Accounts whose provider is not 1 have the usage panel hidden; only provider 1
            // fetches the bill.
            if (AppApplication.account!= null && (AppApplication.account.provider != 1)) {
                flowArea.setVisibility(View.GONE);
            } else {
                TeleBillTask teleBillTask = new TeleBillTask(((BaseActivity) hostActivity).getAutoCancelController(),
                        AppApplication.account.getUserName(), 0, new ErrorCodeCallback<TeleBillBean>() {
                    @Override
                    public void onSuccess(TeleBillBean result) {
                        // Total and remaining values are each divided by 1024 to one decimal and
                        // then passed to scaleByKilo. When scaleByKilo returns the same number the
                        // unit shown is M, otherwise G; for example, 512.0 coming back unchanged
                        // is shown as M.
                        double allFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(result.getTotal(), 1024.0, 1));
                        double leftFlow = Double.valueOf(FlowFormatUtil.DecimalMath.divideToString(result.getLeft(), 1024.0, 1));
                        double showLeftFlow = FlowFormatUtil.DecimalMath.scaleByKilo(leftFlow);
                        double showAllFlow = FlowFormatUtil.DecimalMath.scaleByKilo(allFlow);
                        flowLeftText.setText(getString(R.string.flow_info, String.valueOf(FlowFormatUtil.DecimalMath.formatDouble(showLeftFlow)), leftFlow == showLeftFlow ? "M" : "G"));
                        flowAllText.setText(getString(R.string.flow_info, String.valueOf(FlowFormatUtil.DecimalMath.formatDouble(showAllFlow)), allFlow == showAllFlow ? "M" : "G"));
                        // The panel becomes visible only after both lines are filled.
                        flowArea.setVisibility(View.VISIBLE);
                    }

                    // A failed bill request leaves the panel as it was.
                    @Override
                    public void onError(Exception e, int errorCode) {
                    }
                });
                teleBillTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
            }
        }
    }

    /**
     * 加载礼包弹框
     */
    private void loadGiftDialog(boolean isNew, String type) {
        // Gift requests run only with an account; isNew and the type are passed to
        // GiftPackageLoader unchanged.
        if (AppApplication.account != null) {
            new GiftPackageLoader(hostActivity, isNew, type, ((BaseActivity) hostActivity).getAutoCancelController())
                    .executeOnExecutor(AppApplication.instance.getNetworkPool());
        }
    }

    /**
     * Runs on the serial pool, unlike the other requests. Each returned block goes to its show
     * method, and on both success and failure a network request for types 10, 11, 14, 15 and 16
     * starts afterwards, so hotTaskCallback has the last update.
     */
    private void loadHomeTasks() {
        // load home list
        new HomeTaskHotLoader(((BaseActivity) hostActivity).getAutoCancelController(), hostActivity,
                io.michaelrocks.paranoid.Deobfuscator.getString(125), new ResultCallback<List<HomeTaskHotInfo>>() {
            @Override
            public void onSuccess(List<HomeTaskHotInfo> result) {
                // A null or empty result skips routing but still falls through to the follow-up
                // request below.
                if (result != null && !result.isEmpty()){
                    for (HomeTaskHotInfo homeTaskHotInfo : result) {
                        if (homeTaskHotInfo != null) {
                            // Blocks are routed by type code; the hot-task code 13 and any unknown
                            // code are skipped here.
                            if (TYPE_FLOW_LIST == homeTaskHotInfo.getType()) //流量任务
                                showFlowList(homeTaskHotInfo.getHomeInfoList());
                            else if (TYPE_HOME_LIST == homeTaskHotInfo.getType()) //热门任务列表
                                showHotList(homeTaskHotInfo.getHomeInfoList());
                            else if (TYPE_BANNER == homeTaskHotInfo.getType())//banner
                                showBanner(homeTaskHotInfo.getHomeInfoList());
                            else if (TYPE_CENTER_BANNER == homeTaskHotInfo.getType())//中部banner
                                showCenterBanner(homeTaskHotInfo.getHomeInfoList());
                            else if (TYPE_COIN_SELL == homeTaskHotInfo.getType())//牛币商城
                                showCoinSellList(homeTaskHotInfo.getHomeInfoList());
                        }
                    }
                }
                loadTaskByType("10|11|14|15|16");
            }

            @Override
            public void onError(Exception e, int errorCode) {
                loadTaskByType("10|11|14|15|16");
            }
        }).executeOnExecutor(AppApplication.instance.getSerialPool());
    }

    // 新手礼包任务，之后依次显示引导
    private void loadHotTasks() {
        // Requests only type 13, the new-user gift block; loadAll and reloadListener call this
        // only for logged-out users.
        new HomeTaskHotInfoTask(((BaseActivity) hostActivity).getAutoCancelController(), hostActivity, String.valueOf(TYPE_HOT_TASK),
                new HomeTaskHotInfoTask.HomeTaskHotInfoCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            List<HomeTaskHotInfo> homeHotTaskList = ((HomeTaskHotInfoList) result).getHomeHotTaskList();
                            if (homeHotTaskList != null && homeHotTaskList.size() > 0) {
                                for (int i = 0; i < homeHotTaskList.size(); i++) {
                                    HomeTaskHotInfo homeTaskHotInfo = homeHotTaskList.get(i);
                                    if (homeTaskHotInfo != null) {
                                        int type = homeTaskHotInfo.getType();
                                        List<HomeInfo> homeInfos = homeTaskHotInfo.getHomeInfoList();
                                        // Each matching non-empty block replaces the gift
                                        // adapter's items and opens the gift dialog; with several
                                        // matching blocks, the last one's items remain.
                                        if (TYPE_HOT_TASK == type && homeInfos != null && homeInfos.size() > 0) {
                                            guideView.clearItems();
                                            guideView.addItems(homeInfos);
                                            showNewGiftDialog();
                                        }
                                    }
                                }
                            }
                        }
                        // The guide chain starts whether or not a gift dialog opened;
                        // showGuideDialog shows nothing while the gift dialog is on screen, and
                        // that dialog's negative button restarts the chain.
                        showGuideDialog();
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // On failure the guide chain still starts, so the guides do not depend on
                        // the gift data.
                        showGuideDialog();
                    }
                }).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    /**
     * Copies extend from the grid's current items onto incoming items with the same non-empty
     * homeId, then sorts by extend, highest first. It reads earnFlowAdapter's old items, so it
     * must run before the adapter is cleared.
     */
    private void sortByExtend(List<HomeInfo> homeInfos) {
        if (refreshList != null) {
            List<HomeInfo> datas = earnFlowAdapter.getItems();
            if (datas != null) {
                for (HomeInfo info : homeInfos) {
                    for (HomeInfo info2 : datas) {
                        if (!TextUtils.isEmpty(info.getHomeId()) && !TextUtils.isEmpty(info2.getHomeId())) {
                            if (info.getHomeId().equals(info2.getHomeId())) {
                                info.setExtend(info2.getExtend());
                                break;
                            }
                        }
                    }
                }

                Collections.sort(homeInfos, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        HomeInfo info1 = (HomeInfo) lhs;
                        HomeInfo info2 = (HomeInfo) rhs;
                        return compareByExtend(info1, info2);
                    }

                    public int compareByExtend(HomeInfo info1, HomeInfo info2) {
                        // Highest extend first: for extends 5 and 2 the result is 2 - 5 = -3, so
                        // the item with 5 sorts ahead. Collections.sort is stable, so equal
                        // extends keep the server order.
                        return info2.getExtend() - info1.getExtend();
                    }
                });
            }
        }
    }

    // 沿用本地已存的extend值后保存
    private void saveTaskList(List<HomeInfo> homeInfos, int type) {
        // Extends are always looked up among stored rows of type 11, whatever type is passed, and
        // matched by non-empty homeId; every row of the given type is then replaced.
        HomeInfoDao dao = HomeInfoDao.getInstance();
        List<HomeInfo> local = dao.queryHomeInfos(String.valueOf(TYPE_FLOW_LIST));
        if (local != null) {
            for (HomeInfo info : homeInfos) {
                for (HomeInfo info2 : local) {
                    if (!TextUtils.isEmpty(info.getHomeId()) && !TextUtils.isEmpty(info2.getHomeId())) {
                        if (info.getHomeId().equals(info2.getHomeId())) {
                            info.setExtend(info2.getExtend());
                            break;
                        }
                    }
                }
            }
        }
        // Delete followed by save makes the stored slice equal the latest response, so items
        // dropped on the server also disappear locally.
        dao.deleteHomeInfos(String.valueOf(type));
        dao.saveHomeInfos(homeInfos, String.valueOf(type));
    }

    // 热门任务
    public void showHotList(List<HomeInfo> homeInfos) {
        // Null or empty input is ignored and leaves the previous list; only non-empty data clears
        // the loading overlay and replaces the items.
        if (homeInfos != null && homeInfos.size() > 0) {
            onStateChanged(0);
            if (mainListAdapter != null) {
                mainListAdapter.clearData();
                mainListAdapter.setData(homeInfos);
            }
        }
    }

    // 流量任务
    public void showFlowList(List<HomeInfo> homeInfos) {
        // Same rule as showHotList for the flow grid; earnFlowArea visibility is not changed here,
        // only in hotTaskCallback.
        if (homeInfos != null && homeInfos.size() > 0) {
            onStateChanged(0);
            if (earnFlowAdapter != null) {
                earnFlowAdapter.clearItems();
                earnFlowAdapter.addItems(homeInfos);
            }
        }
    }

    // 牛币商城
    public void showCoinSellList(List<HomeInfo> homeInfos) {
        // Unlike the two task lists, an empty block hides the coin-shop area and clears its grid.
        if (homeInfos != null && !homeInfos.isEmpty()) {
            if (coinSellArea != null && coinSellAdapter != null) {
                coinSellArea.setVisibility(View.VISIBLE);
                coinSellAdapter.clearItems();
                coinSellAdapter.addItems(homeInfos);
            }
        } else {
            if (coinSellArea != null && coinSellAdapter != null) {
                coinSellArea.setVisibility(View.GONE);
                coinSellAdapter.clearItems();
                coinSellAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示中部广告位
     */
    public void showCenterBanner(List<HomeInfo> homeInfos) {
        // An empty block hides the center banner strip and clears it; a non-empty one shows it
        // with the new items.
        if (homeInfos != null && homeInfos.size() > 0) {
            centerBannerList.setVisibility(View.VISIBLE);
            if (centerBannerAdapter != null) {
                centerBannerAdapter.clear();
                centerBannerAdapter.addItems(homeInfos);
            }
        } else {
            centerBannerList.setVisibility(View.GONE);
            if (centerBannerAdapter != null) {
                centerBannerAdapter.clear();
                centerBannerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadTaskList() {
        // Skipped without a full session.
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken) || TextUtils.isEmpty(AppApplication.account.userId))
            return;
        // A new request starts only when none exists or the last one has FINISHED. A pending or
        // running request is left to report to taskCallback, so overlapping onResume and refresh
        // calls do not send duplicates.
        if (taskLoader == null || taskLoader.getStatus() == AsyncFramework.Status.FINISHED) {
            taskLoader = new AssertInfoTask(
                    ((BaseActivity) hostActivity).getAutoCancelController(),
                    hostActivity,
                    1,
                    1,
                    1,
                    taskCallback);
            taskLoader.executeOnExecutor(AppApplication.instance.getNetworkPool());
        }
    }

    private void loadTaskByType(String type) {
        // Every typed request shares hotTaskCallback, so all results go through the same routing,
        // caching and state handling.
        new HomeTaskHotInfoTask(((BaseActivity) hostActivity).getAutoCancelController(), hostActivity,
                type, hotTaskCallback).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    /**
     * 新手礼包
     */
    private void showNewGiftDialog() {
        // Shown only to logged-out users.
        if (AppApplication.account == null) {
            // The first call builds the dialog around guideView; later calls dismiss the same
            // instance and show it again instead of building another.
            if (giftDialog == null) {
                giftDialog = DialogFactory.showNewTaskDialog(hostActivity, R.style.myDialog,
                        hostActivity.getResources().getDimensionPixelSize(R.dimen.dialog_width),
                        hostActivity.getResources().getDimensionPixelSize(R.dimen.new_gift_height),
                        guideView, Gravity.CENTER, new DialogFactory.DialogActionListener() {
                            @Override
                            public void positiveClicked(View v, Dialog d) {
                                // The positive button runs the login check and closes the dialog
                                // without continuing the guide chain; the negative button closes
                                // it and resumes the chain.
                                AppCommonUtils.checkLogin(hostActivity, null);
                                d.dismiss();
                            }

                            @Override
                            public void negativeClicked(View v, Dialog d) {
                                d.dismiss();
                                showGuideDialog();
                            }
                        });
                giftDialog.setCanceledOnTouchOutside(true);
                giftDialog.setCancelable(true);
            } else {
                giftDialog.dismiss();
                giftDialog.show();
            }
        }
    }

    /**
     * 如果是未登陆状态，显示默认内容
     */
    public void resetIfLoggedOut() {
        // Runs on every resume. A missing account, token or user id resets the counters and the
        // usage panel to placeholders, and noticeView is dropped so showNotice builds a new one
        // after the next login.
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken)
                || TextUtils.isEmpty(AppApplication.account.userId)) {
            if (noticeView != null) {
                noticeView.clear();
                noticeView = null;
            }
            coinText.setText(io.michaelrocks.paranoid.Deobfuscator.getString(126));
            ticketText.setText(io.michaelrocks.paranoid.Deobfuscator.getString(127));
            discountText.setText(io.michaelrocks.paranoid.Deobfuscator.getString(128));
            showFlowDefault();
        }
    }

    /**
     * Fills both usage lines with placeholder values and keeps the panel visible even without
     * data.
     */
    public void showFlowDefault() {
        flowLeftText.setText(getString(R.string.flow_info, io.michaelrocks.paranoid.Deobfuscator.getString(129),
                io.michaelrocks.paranoid.Deobfuscator.getString(130)));
        flowAllText.setText(getString(R.string.flow_info, io.michaelrocks.paranoid.Deobfuscator.getString(131),
                io.michaelrocks.paranoid.Deobfuscator.getString(132)));
        flowArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once logged in, a leftover new-user gift dialog is closed.
        if (AppApplication.account != null && giftDialog != null) {
            giftDialog.dismiss();
        }
        // Order matters: placeholders first, then cached assets overwrite them for logged-in
        // users, then the asset request, and finally live usage numbers from loadUserFlow.
        resetIfLoggedOut();
        restoreSearchText();
        updateMsgCount(AppConstants.errorCount);
        refreshUserAsset();
        loadTaskList();
        showNotice();
        // Runs one extra typed request and resets the usage panel before loadUserFlow below
        // fetches real numbers.
        if (needRefreshOnResume) {
            loadTaskByType(io.michaelrocks.paranoid.Deobfuscator.getString(133));
            showFlowDefault();
            needRefreshOnResume = false;
        }
        if (shareFlowController != null) {
            // Both coin calls use the cached snapshot, or 0 when it is missing, together with -1
            // as the second argument.
            shareFlowController.updateCoins(userAssertInfo != null ? userAssertInfo.getCoin() : 0, -1);
            shareFlowController.updateCoinsState(userAssertInfo != null ? userAssertInfo.getCoin() : 0, -1);
        }
        loadUserFlow();
    }

    private void restoreSearchText() {
        // Falls back to a default hint when loadSearchWord has never stored one.
        String text = PrefsHelper.getPrefs(hostActivity).getString(searchTextPrefKey, io.michaelrocks.paranoid.Deobfuscator.getString(134));
        searchText.setText(text);
    }

    private void refreshUserAsset() {
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken) || TextUtils.isEmpty(AppApplication.account.userId))
            return;
        try {
            // Reads the snapshot saved by taskCallback. On a reflection error the stack trace is
            // printed and the previous userAssertInfo is kept.
            userAssertInfo = (UserAssertInfo) PrefsHelper.loadCommonObject(UserAssertInfo.class);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (userAssertInfo != null) {
            coinText.setText(String.valueOf(userAssertInfo.getCoin()));
            ticketText.setText(String.valueOf(userAssertInfo.getTicketNum()));
            discountText.setText(String.valueOf(userAssertInfo.getCouponNum()));
        }
    }

    private void showNotice() {
        // Needs a full session, the same check as refreshUserAsset and loadTaskList.
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.flpToken) || TextUtils.isEmpty(AppApplication.account.userId))
            return;
        // The notice view is created once per login; resetIfLoggedOut clears it so a new one is
        // made later. Every resume refreshes it and moves focus to its content view.
        if (noticeView == null) {
            noticeView = new NoticeMsgView(hostActivity, headView);
            noticeView.getNoticeInfo(io.michaelrocks.paranoid.Deobfuscator.getString(135));
        }
        noticeView.refreshNotice();
        if (null != noticeView) {
            noticeView.m_notice_content.requestFocus();
        }
    }

    public static void sendRefreshBroadcast(Context context) {
        // Sent only while AppApplication reports the app as not paused; it goes out as a global
        // broadcast through the given context.
        if (AppApplication.instance != null && !AppApplication.instance.isPaused())
            context.sendBroadcast(new Intent(io.michaelrocks.paranoid.Deobfuscator.getString(136)));
    }

    /**
     * 显示广告位
     */
    public void showBanner(List<HomeInfo> homeInfos) {
        // With no banner view, or no items, the banner area is hidden, noticeMask is shown and the
        // head background is made opaque; the visible mask then stops updateHeadAlpha from
        // changing the alpha.
        if (null == banner) {
            if (bannerParent != null) {
                noticeMask.setVisibility(View.VISIBLE);
                headBg.setAlpha(1);
                bannerParent.setVisibility(View.GONE);
            }
        } else {
            if (homeInfos != null && homeInfos.size() > 0) {
                if (bannerParent != null) {
                    noticeMask.setVisibility(View.GONE);
                    bannerParent.setVisibility(View.VISIBLE);
                }
                // A final reference lets the click listener index the same list whose URLs were
                // loaded, so position i maps to tmp.get(i).
                final List<HomeInfo> tmp = homeInfos;
                List<String> urls = new ArrayList<>();
                for (HomeInfo info : tmp) {
                    urls.add(info.getInfoUrl());
                }
                banner.setImageLoader(new BannerLayout.ImageLoader() {
                    @Override
                    public void displayImage(Context context, String path, ImageView imageView) {
                        ImageLoaderHelper.getInstance().displayImageWithResource(path, imageView, R.drawable.banner_default_main, 0);
                    }
                });
                // Auto-play only with two or more images; a single image stays still.
                if(urls.size()<=1){
                    banner.setAutoPlay(false);
                }else{
                    banner.setAutoPlay(true);
                }
                banner.setViewUrls(urls);
                banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position >= 0) {
                            HomeInfo currentInfo = tmp.get(position);
                            AppCommonUtils.openTaskJump(hostActivity, currentInfo, true, null);
                        }
                    }
                });
            } else {
                if (bannerParent != null) {
                    noticeMask.setVisibility(View.VISIBLE);
                    headBg.setAlpha(1);
                    bannerParent.setVisibility(View.GONE);
                }
            }
        }
    }

    private void startScan(Activity activity) {
        // On Android M and later the permission is checked at runtime and requested with code 123
        // if it is missing; earlier versions open the scanner directly.
        if (AppCommonUtils.isAndroidMOrLater()) {
            if (ContextCompat.checkSelfPermission(activity, io.michaelrocks.paranoid.Deobfuscator.getString(137)) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(hostActivity, CaptureActivity.class));
            } else {
                requestPermissions(new String[]{io.michaelrocks.paranoid.Deobfuscator.getString(138)}, 123);
            }
        } else {
            startActivity(new Intent(hostActivity, CaptureActivity.class));
        }
    }

    private void requestDynamicPage(Activity activity) {
        // Same flow as startScan with the same request code 123; onRequestPermissionsResult tells
        // the two apart by the first permission name.
        if (AppCommonUtils.isAndroidMOrLater()) {
            if (ContextCompat.checkSelfPermission(activity, io.michaelrocks.paranoid.Deobfuscator.getString(139)) == PackageManager.PERMISSION_GRANTED) {
                openDynamicPage();
            } else {
                requestPermissions(new String[]{io.michaelrocks.paranoid.Deobfuscator.getString(140)}, 123);
            }
        } else {
            openDynamicPage();
        }
    }

    private void openDynamicPage() {
        StatUtils.trackCustomEvent(hostActivity, io.michaelrocks.paranoid.Deobfuscator.getString(141), null);
        startActivity(new Intent(hostActivity, DynamicFragmentNativeActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its first result are examined. Each check compares against
        // its own permission name, then either opens the target page or shows a refusal toast.
        if (requestCode == 123 && permissions.length > 0) {
            if (permissions[0].equals(io.michaelrocks.paranoid.Deobfuscator.getString(142))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(hostActivity, CaptureActivity.class));
                } else {
                    ToastUtils.showShort(hostActivity, hostActivity.getResources().getString(R.string.refuse_scan_permission));
                }
            }
            if (permissions[0].equals(io.michaelrocks.paranoid.Deobfuscator.getString(143))) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openDynamicPage();
                } else {
                    ToastUtils.showShort(hostActivity, hostActivity.getResources().getString(R.string.refuse_permission));
                }
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches every top-bar, header and footer click by view id; entries that need an
            // account go through checkLogin first.
            switch (v.getId()) {
                case R.id.flowpaymain_head_scan://扫一扫
                    startScan((BaseActivity) hostActivity);
                    break;
                case R.id.img_gift_package://礼包
                    if (AppCommonUtils.checkLogin(hostActivity, null)){
                        // The gift icon passes isNew true and type "1", while the automatic calls
                        // from showInternetGuide pass false.
                        loadGiftDialog(true, "1");
                    }
                    break;
                case R.id.earn_head_msg_icon:{
                    if (AppCommonUtils.checkLogin(hostActivity, null)) {
                        requestDynamicPage((BaseActivity) hostActivity);
                    }
                    break;
                }
                case R.id.search_area://点击搜索
                {
                    Intent intent = new Intent(hostActivity, SearchCenterActivity.class);
                    // The current hint text is forwarded to the search page as the income_tag
                    // extra.
                    intent.putExtra("income_tag", searchText.getText());
                    startActivity(intent);
                    break;
                }
                case R.id.coin_area://牛币
                    if (AppCommonUtils.checkLogin(hostActivity, null)) {
                        Intent intent = new Intent(hostActivity, FlowBillActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ticket_area://话费券
                    if (AppCommonUtils.checkLogin(hostActivity, null))
                        NewFlowpayTicketActivity.launch(hostActivity);
                    break;
                case R.id.discount_area://优惠券
                    if (AppCommonUtils.checkLogin(hostActivity, null)) {
                        BrowserTaskBean bean = new BrowserTaskBean();
                        // The coupon page URL comes from a string resource and is given a fixed
                        // page title.
                        bean.linkUrl = getString(R.string.promotion_ticket);
                        bean.name = "我的优惠券";
                        BrowserLauncher.getInstance().launch(hostActivity, new UniversalBrowserController(),
                                bean, UniversalBrowserController.class.getSimpleName());
                    }
                    break;
                case R.id.more_task://热门任务更多
                    AppCommonUtils.openMainTabOrder(hostActivity);
                    break;
                default:
                    break;
            }
        }
    };

    private void updateMsgCount(int count) {
        // The badge shows only for an effective account with a positive count; anything else hides
        // it. Counts above 99 are replaced by a fixed short string, so 150 is never shown with
        // three digits.
        if (AppApplication.account != null && AppApplication.account.isAccountEffective() && count > 0) {
            if (msgCountArea != null && msgCountText != null) {
                String countStr = String.valueOf(count);
                if (count > 99)
                    countStr = io.michaelrocks.paranoid.Deobfuscator.getString(144);
                msgCountText.setText(countStr);
                msgCountArea.setVisibility(View.VISIBLE);
            }
        } else if (msgCountArea != null) {
            msgCountArea.setVisibility(View.GONE);
        }
    }

    /**
     * 界面状态改变
     */
    public void onStateChanged(int state) {
        // State 0 shows content and allows pulling; 1 shows loading and blocks pulling; 2 shows
        // the empty-data message with pulling allowed; 3 shows a reload prompt wired to
        // reloadListener with pulling blocked, so the prompt is the only retry. Other values do
        // nothing.
        switch (state) {
            case 0:
                progressView.hideLoading();
                ptrLayout.setEnabled(true);
                break;
            case 1:
                progressView.showLoading();
                ptrLayout.setEnabled(false);
                break;
            case 2:
                progressView.showMessage(R.drawable.no_app_data_task,
                        hostActivity.getResources().getString(R.string.no_data_main), R.color.login_text_gray, null);
                ptrLayout.setEnabled(true);
                break;
            case 3:
                progressView.showMessage(R.drawable.no_app_data_task,
                        hostActivity.getResources().getString(R.string.reload), R.color.login_text_gray, reloadListener);
                ptrLayout.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeats loadAll's network work: loading state, the refresh requests, and the
            // new-user gift flow again for logged-out users.
            onStateChanged(1);
            refreshAll();
            if (AppApplication.account == null)
                loadHotTasks();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receivers are removed from the same activity and manager they were registered on; the
        // two guide dialogs are only dereferenced, not dismissed.
        AppCommonUtils.clearInputMethodLeak(hostActivity);
        if (hostActivity != null && msgReceiver != null)
            hostActivity.unregisterReceiver(msgReceiver);
        if (hostActivity != null && localReceiver != null)
            LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(localReceiver);
        guideDialog = null;
        internetGuideDialog = null;
        if (null != shareFlowController) {
            // The share-flow manager is released after the VPN receiver that calls into it has
            // been removed.
            shareFlowController.release();
        }
    }

    /**
     * Handles the two actions from registerMsgReceiver: the message action refreshes the badge
     * from AppConstants.errorCount, and the label action reloads the page and offers the internet
     * guide.
     */
    private class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("EarnFlowMain_Msg_Broadcast".equals(action)) {
                updateMsgCount(AppConstants.errorCount);
            } else if (label.equals(action)) {
                // Calls onResume directly as a full reload of session-dependent content; the null
                // checks skip it before the views exist.
                if (hostActivity != null && rootView != null && headView != null) {
                    onResume();
                    showInternetGuide();
                }
            }
        }
    }

    /**
     * Routes local VPN broadcasts to shareFlowController and reads each action's payload from the
     * intent extras.
     */
    private class VpnStateReceiver extends BroadcastReceiver {

        private static final String ACTION_VPN_STATE = "com.cn21.flowcon.vpn.state.action";
        private static final String ACTION_VPN_AUTHORIZE = "com.cn21.flowcon.vpn.authorize.action";
        private static final String ACTION_VPN_EXCEPTION = "com.cn21.flowcon.vpn.exception.action";
        private static final String ACTION_ORDER_NOTIFY = "com.cn21.flowcon.vpn.order.action";
        private static final String ACTION_FLOW_NOTIFY = "com.cn21.flowcon.vpn.flow.action";
        private static final String KEY_VPN_DATA_STAGE = "fc_vpn_stage";
        private static final String KEY_VPN_DATA_AUTH_INTENT = "vpn_data_auth_intent";
        private static final String KEY_VPN_DATA_EXCEPTION = "vpn_data_exception";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle data = intent.getExtras();

            switch (action) {
                case ACTION_VPN_STATE:
                    // getInt returns 0 when the stage extra is absent.
                    int stageId = data.getInt(KEY_VPN_DATA_STAGE);
                    if (null != shareFlowController) {
                        shareFlowController.onVpnStage(stageId);
                    }
                    break;
                case ACTION_VPN_AUTHORIZE:
                    Intent authorizeIntent = data.getParcelable(KEY_VPN_DATA_AUTH_INTENT);
                    if (null != authorizeIntent) {
                        // The supplied authorization intent is launched with request code 1, so
                        // its result arrives in onActivityResult.
                        startActivityForResult(authorizeIntent, 1);
                    }
                    break;
                case ACTION_VPN_EXCEPTION:
                    String errorCode = data.getString(KEY_VPN_DATA_EXCEPTION);
                    if (null != shareFlowController) {
                        shareFlowController.onVpnException(errorCode);
                    }
                    break;
                case ACTION_ORDER_NOTIFY:
                    if (null != shareFlowController) {
                        shareFlowController.onOrderUpdate(data);
                    }
                    break;
                case ACTION_FLOW_NOTIFY:
                    if (null != shareFlowController) {
                        // The flow update gets the displayed coin count, parsed the same way as in
                        // the coin click handler.
                        shareFlowController.onFlowUpdate(AppCommonUtils.isNullOrEmptyText(coinText.getText()) || "-".equals(coinText.getText()) ? 0 : Integer.valueOf(coinText.getText().toString()), data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 依次展示引导弹框
     */
    private void showGuideDialog() {
        // Returns early while a guide is on screen, so chained calls never stack two guides.
        if (guideDialog != null && guideDialog.isShowing())
            return;
        SharedPreferences sp = PrefsHelper.getPrefs(hostActivity);
        String key = io.michaelrocks.paranoid.Deobfuscator.getString(145);
        // Each guide shows until its preference flag turns false, and neither shows while
        // giftDialog is on screen. The first guide has priority; the second is tried only when the
        // first is finished or blocked.
        if (sp.getBoolean(key, true) && (giftDialog == null || !giftDialog.isShowing())) {
            guideDialog = DialogFactory.showGuideDialog(hostActivity, R.drawable.flow_giftbackage_guide,
                    key, 0, 0, 0, 0, -1);
        } else {
            key = io.michaelrocks.paranoid.Deobfuscator.getString(146);
            if (sp.getBoolean(key, true) && (giftDialog == null || !giftDialog.isShowing())) {
                guideDialog = DialogFactory.showGuideDialog(hostActivity, R.drawable.flow_earn_center_guide,
                        key, 0, 0, 0, 0, 12);
            }
        }
        if (guideDialog != null) {
            // The key is captured for the listener; on dismiss its flag is cleared so that guide
            // is never shown again.
            final String guideKey = key;
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!TextUtils.isEmpty(guideKey)) {
                        SharedPreferences.Editor et = PrefsHelper.getPrefs(hostActivity).edit();
                        et.putBoolean(guideKey, false);
                        et.commit();
                    }
                    // Dismissing the center guide moves on to the internet guide; any other guide
                    // calls showGuideDialog again, which now skips the cleared flag and offers the
                    // next one.
                    if ("flow_earn_center_guide".equals(guideKey)) {
                        showInternetGuide();
                    } else {
                        showGuideDialog();
                    }
                }
            });
        }
    }

    private void showInternetGuide() {
        // If the internet guide is already up, only the gift request runs.
        if (internetGuideDialog != null && internetGuideDialog.isShowing()) {
            loadGiftDialog(false, io.michaelrocks.paranoid.Deobfuscator.getString(149));
        } else {
            SharedPreferences sp = PrefsHelper.getPrefs(hostActivity);
            String key = io.michaelrocks.paranoid.Deobfuscator.getString(147);
            // Shown only while its flag is true, coinInternetView's status is not -1 and no gift
            // dialog is visible; otherwise the chain ends with a gift request.
            if (sp.getBoolean(key, true) && coinInternetView.getViewStatus() != -1 && (giftDialog == null || !giftDialog.isShowing())) {
                // Vertical offset of the guide image: a base of 120 dp, plus 20 when the notice
                // bar is visible and 100 when the banner is visible, so 240 dp with both,
                // converted by dp2px.
                float offset = 120f; // dp
                if (noticeView != null && noticeView.getVisible())
                    offset += 20f;
                if (bannerParent != null && bannerParent.getVisibility() == View.VISIBLE)
                    offset += 100f;
                internetGuideDialog = DialogFactory.showGuideDialog(hostActivity, R.drawable.flow_internet_guide,
                        key, 0, AppCommonUtils.dp2px(hostActivity, offset), 0, 0, -1);
            } else {
                loadGiftDialog(false, io.michaelrocks.paranoid.Deobfuscator.getString(148));
            }
        }
    }

    /**
     * Receives the asset result from loadTaskList, updates the three counters, and saves the
     * result so refreshUserAsset can show it on later resumes.
     */
    private AssertInfoTask.AssertInfoCallback taskCallback = new AssertInfoTask.AssertInfoCallback() {
        @Override
        public void onSuccess(UserAssertInfo result) {
            if (hostActivity != null) {
                // 刷新当前用户的资产信息
                coinText.setText(String.valueOf(result.getCoin()));
                ticketText.setText(String.valueOf(result.getTicketNum()));
                discountText.setText(String.valueOf(result.getCouponNum()));
            }
            // 刷新存在本地的用户值信息
            try {
                // Save failures are printed and otherwise ignored; the counters already shown
                // stay.
                PrefsHelper.saveCommonObject(result);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by all typed requests. It ends any pull refresh and leaves the loading state, then
     * for each block shows it and replaces its stored rows; an empty block clears its widget and
     * deletes its rows.
     */
    private HomeTaskHotInfoTask.HomeTaskHotInfoCallback hotTaskCallback = new HomeTaskHotInfoTask.HomeTaskHotInfoCallback() {
        @Override
        public void onSuccess(Object result) {
            ptrLayout.refreshComplete();
            onStateChanged(0);
            if (result != null) {
                HomeTaskHotInfoList homeTaskHotInfoList = (HomeTaskHotInfoList) result;
                if (homeTaskHotInfoList.getHomeHotTaskList() != null) {
                    if (homeTaskHotInfoList.getHomeHotTaskList().size() > 0) {
                        HomeTaskHotInfo homeTaskHotInfo;
                        for (int i = 0; i < homeTaskHotInfoList.getHomeHotTaskList().size(); i++) {
                            homeTaskHotInfo = homeTaskHotInfoList.getHomeHotTaskList().get(i);
                            int type = homeTaskHotInfo.getType();
                            List<HomeInfo> homeInfos = homeTaskHotInfo.getHomeInfoList();
                            HomeInfoDao dao = HomeInfoDao.getInstance();
                            if (TYPE_HOME_LIST == type) {//任务列表
                                if (homeInfos != null && homeInfos.size() > 0) {
                                    if (mainListAdapter != null) {
                                        mainListAdapter.clearData();
                                        mainListAdapter.setData(homeInfos);
                                    }
                                    // Task-list rows are stored exactly as received, with no
                                    // extend merge.
                                    dao.deleteHomeInfos(String.valueOf(type));
                                    dao.saveHomeInfos(homeInfos, String.valueOf(type));
                                } else {
                                    if (mainListAdapter != null) {
                                        mainListAdapter.clearData();
                                        mainListAdapter.notifyDataSetChanged();
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                }
                            } else if (TYPE_FLOW_LIST == type) {//流量赚列表
                                if (homeInfos != null && homeInfos.size() > 0) {
                                    // Flow tasks are stored first, keeping locally stored extend
                                    // values, then ordered using the grid's old items before the
                                    // grid is refilled.
                                    saveTaskList(homeInfos, TYPE_FLOW_LIST);
                                    sortByExtend(homeInfos);
                                    if (earnFlowAdapter != null) {
                                        earnFlowAdapter.clearItems();
                                        earnFlowAdapter.addItems(homeInfos);
                                        earnFlowArea.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (earnFlowAdapter != null) {
                                        earnFlowAdapter.clearItems();
                                        earnFlowAdapter.notifyDataSetChanged();
                                        earnFlowArea.setVisibility(View.GONE);
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                }
                            } else if (TYPE_BANNER == type) {//首页广告位
                                if (homeInfos != null && homeInfos.size() > 0) {
                                    // Banner blocks reuse showBanner, which sets auto-play and
                                    // click targets; the stored rows are replaced afterwards.
                                    showBanner(homeInfos);
                                    dao.deleteHomeInfos(String.valueOf(type));
                                    dao.saveHomeInfos(homeInfos, String.valueOf(type));
                                } else {
                                    if (bannerParent != null) {
                                        noticeMask.setVisibility(View.VISIBLE);
                                        headBg.setAlpha(1);
                                        bannerParent.setVisibility(View.GONE);
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                }
                            } else if (TYPE_CENTER_BANNER == type) {//赚流量中部的广告位
                                if (homeInfos != null && homeInfos.size() > 0) {
                                    centerBannerList.setVisibility(View.VISIBLE);
                                    if (centerBannerAdapter != null) {
                                        centerBannerAdapter.clear();
                                        centerBannerAdapter.addItems(homeInfos);
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                    dao.saveHomeInfos(homeInfos, String.valueOf(type));
                                } else {
                                    centerBannerList.setVisibility(View.GONE);
                                    if (centerBannerAdapter != null) {
                                        centerBannerAdapter.clear();
                                        centerBannerAdapter.notifyDataSetChanged();
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                }
                            } else if (TYPE_COIN_SELL == type) {//牛币商城
                                if (homeInfos != null && !homeInfos.isEmpty()) {
                                    if (coinSellArea != null && coinSellAdapter != null) {
                                        coinSellArea.setVisibility(View.VISIBLE);
                                        coinSellAdapter.clearItems();
                                        coinSellAdapter.addItems(homeInfos);
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                    dao.saveHomeInfos(homeInfos, String.valueOf(type));
                                } else {
                                    if (coinSellArea != null && coinSellAdapter != null) {
                                        coinSellArea.setVisibility(View.GONE);
                                        coinSellAdapter.clearItems();
                                        coinSellAdapter.notifyDataSetChanged();
                                    }
                                    dao.deleteHomeInfos(String.valueOf(type));
                                }
                            }
                        }
                    }
                }
            }
            // After routing, when both the task list and the flow grid are empty the empty-data
            // state replaces state 0; for example, a response carrying only banners still shows
            // the empty message.
            if (mainListAdapter != null && earnFlowAdapter != null) {
                List<HomeInfo> datas = mainListAdapter.getData();
                if (datas.size() == 0 && earnFlowAdapter.getCount() == 0) {
                    onStateChanged(2);
                }
            }
        }

        @Override
        public void onFailure(String errorInfo) {
            ptrLayout.refreshComplete();
            // Failure keeps existing content visible; only a blank page switches to the reload
            // prompt.
            if ((mainListAdapter != null && mainListAdapter.getData().size() != 0)
                    || (earnFlowAdapter != null && earnFlowAdapter.getCount() != 0)) {
                onStateChanged(0);
            } else {
                onStateChanged(3);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Logs the tap, then opens the tapped hot task through the shared task-jump helper;
            // negative positions are ignored.
            StatUtils.trackCustomEvent(getContext(), "main_list_hot_activity", null);
            if (position >= 0) {
                HomeInfo info = mainListAdapter.getItem(position);
                AppCommonUtils.openTaskJump(hostActivity, info, true, null);
            }
        }
    };
}
