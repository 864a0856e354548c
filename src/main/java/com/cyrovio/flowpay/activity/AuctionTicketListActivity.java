/*
 * Shows a paged, sortable list of auction tickets for the provider and flow amount passed in the
 * launching Intent. onCreate builds the views, shows the loading state and starts the first load.
 * Pull-to-refresh, load-more, column-header clicks and retry taps all go through loadTickets,
 * which runs an AuctionTicketListTask whose shared callback fills the adapter and picks the
 * visible state through showState. The sort field, sort order and page index are kept in fields
 * that every request reads. WeChat pay results arrive over EventBus, and activity results arrive
 * through onActivityResult; both can lead to AuctionDialogHelper.submitBid.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.task.AuctionTicketListTask;
import com.cyrovio.flowpay.view.AuctionDialogHelper;
import com.cyrovio.flowpay.view.AuctionTicketAdapter;
import com.cyrovio.flowpay.view.ExceptionView;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.wxapi.WXPayEntryActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 流量易拍列表activity Second Level
 */
public class AuctionTicketListActivity extends SecondLevelActivity implements View.OnClickListener {
    /** 上下文 */
    private Context activityContext;

    /** head view */
    private HeadView headView;

    /** 加载中状态View */
    private LoadingView loadingView;

    /** 加载失败提示View */
    private ExceptionView noFlowView;

    /** 没有列表数据，点击重新获取View */
    private ExceptionView noTicketView;

    /** 按出价排序 */
    private LinearLayout bidPriceLayout;

    /**
     * The text and arrow of each column sit at the same index in sortTexts and sortArrows as the
     * column's layout id in sortViewIds, so each of the three arrays must keep the order bid
     * price, fixed price, effect time, left time.
     */
    private TextView bidPriceText;

    private ImageView bidPriceArrow;

    /** 按一口价排序 */
    private LinearLayout fixedPriceLayout;

    private TextView fixedPriceText;

    private ImageView fixedPriceArrow;

    /** 按生效时间排序 */
    private LinearLayout effectTimeLayout;

    private TextView effectTimeText;

    private ImageView effectTimeArrow;

    /** 按剩余时间排序 */
    private LinearLayout leftTimeLayout;

    private TextView leftTimeText;

    private ImageView leftTimeArrow;

    /** 表头排序TextView数组 */
    private TextView[] sortTexts;

    /** 表头排序箭头数组 */
    private ImageView[] sortArrows;

    /**
     * 排序栏目ID数组
     */
    private final int[] sortViewIds = {R.id.ll_auction_ticketlist_bidprice, R.id.ll_auction_ticketlist_fixedprice,
            R.id.ll_auction_ticketlist_effecttime, R.id.ll_auction_ticketlist_bidlefttime};

    /**
     * 多列表格数据刷新容器
     */
    private PtrFrameLayout refreshLayout;

    /**
     * 多列表格数据加载更多容器
     */
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * 多列表格控件
     */
    private ListView ticketListView;

    /**
     * 多列表格数据adapter
     */
    private AuctionTicketAdapter ticketAdapter;

    /**
     * 多列表格数据回调接口
     */
    private AuctionTicketListTask.TicketListCallback ticketCallback;

    /**
     * Holds only the page from the most recent successful callback, which overwrites it; the
     * adapter keeps the accumulated rows.
     */
    private List<AuctionFlowBaseTicketInfo> tickets;

    /**
     * 服务商
     */
    private String auctionProvider;

    /**
     * 流量面值
     */
    private String auctionFlow;

    /**
     * 排序字段
     */
    private String sortField = "finishTime";

    /**
     * 排序顺序
     */
    private String sortOrder = "a";

    /**
     * 表格数据次序标志 降序
     */
    private final String orderDesc = "d";

    /**
     * 表格数据次序标志 升序
     */
    private final String orderAsc = "a";

    /**
     * 每页多少项
     */
    private int pageSize = 10;

    /**
     * 第几页
     */
    private int pageIndex = 1;

    /**
     * 零页数据，严格意义上没有，实际刷新第一页
     */
    private final int zeroPage = 0;

    /**
     * 第一页数据
     */
    private final int firstPage = 1;

    /**
     * The order matters: initViews must run before showState(1), because showState touches the
     * views, and readIntentExtras comes last because its load's callback writes into the adapter
     * and list.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.auction_ticket_list_layout);
        activityContext = AuctionTicketListActivity.this;
        // Registered here and unregistered in onDestroy, so WeChat pay results reach
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
        initViews();
        showState(1);
        readIntentExtras();
    }

    protected void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(R.string.auction_title);
        headView.h_right.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);

        loadingView = (LoadingView) findViewById(R.id.auction_loadingview);
        noFlowView = (ExceptionView) findViewById(R.id.no_flow_view);
        noTicketView = (ExceptionView) findViewById(R.id.no_ticket_view);

        bidPriceLayout = (LinearLayout) findViewById(R.id.ll_auction_ticketlist_bidprice);
        bidPriceText = (TextView) findViewById(R.id.tv_auction_ticketlist_bidprice);
        bidPriceArrow = (ImageView) findViewById(R.id.iv_auction_ticketlist_bidprice);

        fixedPriceLayout = (LinearLayout) findViewById(R.id.ll_auction_ticketlist_fixedprice);
        fixedPriceText = (TextView) findViewById(R.id.tv_auction_ticketlist_fixedprice);
        fixedPriceArrow = (ImageView) findViewById(R.id.iv_auction_ticketlist_fixedprice);

        effectTimeLayout = (LinearLayout) findViewById(R.id.ll_auction_ticketlist_effecttime);
        effectTimeText = (TextView) findViewById(R.id.tv_auction_ticketlist_effecttime);
        effectTimeArrow = (ImageView) findViewById(R.id.iv_auction_ticketlist_effecttime);

        leftTimeLayout = (LinearLayout) findViewById(R.id.ll_auction_ticketlist_bidlefttime);
        leftTimeText = (TextView) findViewById(R.id.tv_auction_ticketlist_bidlefttime);
        leftTimeArrow = (ImageView) findViewById(R.id.iv_auction_ticketlist_bidlefttime);

        // These arrays are filled in the same column order as sortViewIds, which lets
        // selectSortColumn address a column's text and arrow by the loop index.
        sortTexts = new TextView[]{bidPriceText, fixedPriceText, effectTimeText, leftTimeText};
        sortArrows = new ImageView[]{bidPriceArrow, fixedPriceArrow, effectTimeArrow, leftTimeArrow};

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        ticketListView = (ListView) findViewById(R.id.auction_list);

        loadMoreContainer.useDefaultHeader();
        ticketAdapter = new AuctionTicketAdapter(activityContext, onResumeListener);
        ticketListView.setAdapter(ticketAdapter);

        // Sets AppConstants.timeoutMillis as the refresh frame's minimum loading time, so a fast
        // response does not snap the refresh header shut at once.
        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);

        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Checks ticketListView itself rather than the content view passed in, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, ticketListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull always reloads from page one and resets the page index.
                loadTickets(false, zeroPage);
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(final LoadMoreContainer container) {
                // Load-more asks for the page after pageIndex; see loadTickets for why the index
                // is not advanced here.
                loadTickets(false, firstPage);
            }
        });

        headView.h_left.setOnClickListener(AuctionTicketListActivity.this);
        noFlowView.setOnClickListener(AuctionTicketListActivity.this);
        noTicketView.setOnClickListener(AuctionTicketListActivity.this);

        bidPriceLayout.setOnClickListener(AuctionTicketListActivity.this);
        fixedPriceLayout.setOnClickListener(AuctionTicketListActivity.this);
        effectTimeLayout.setOnClickListener(AuctionTicketListActivity.this);
        leftTimeLayout.setOnClickListener(AuctionTicketListActivity.this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A null Intent means there is no provider or flow to query, so the reload view is shown
        // and no request is made.
        if (intent == null) {
            showState(2);
            return;
        } else {
            auctionProvider = intent.getStringExtra("auction_provider");
            auctionFlow = intent.getStringExtra("auction_flow");
            // If either extra is missing or blank, loadTickets shows the reload view rather than
            // sending a request.
            loadTickets(false, zeroPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ticketAdapter != null) {
            // Stops the adapter's countdowns so they do not keep running after the activity is
            // gone.
            ticketAdapter.stopCountdowns();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载获取数据
     *
     * @param showProgress 是否显示进度
     * @param loadingMoreFlag 是否是加载更多，0：刷新，1：加载更多
     */
    private void loadTickets(boolean showProgress, int loadingMoreFlag) {
        // The page to request is worked out here, but pageIndex itself advances only in the
        // success callback, so a failed load-more retries the same page. For example, after page 1
        // has loaded, pageIndex is 1 and a load-more requests page 2; only a non-empty result
        // moves pageIndex to 2, and the next load-more then asks for page 3.
        int realPageIndex;
        switch (loadingMoreFlag) {
            // A refresh resets pageIndex to 1 so that later load-more calls count on from the
            // first page again.
            case zeroPage:
                pageIndex = 1;
                realPageIndex = pageIndex;
                break;
            case firstPage:
                // 页码在加载成功后才递增
                realPageIndex = pageIndex + 1;
                break;
            default:
                realPageIndex = 1;
        }
        // Both values come from the Intent extras, and a blank value for either one shows the
        // reload view instead of starting a task.
        if (StringUtils.isNotBlank(auctionProvider) && StringUtils.isNotBlank(auctionFlow)) {
            // The page number and page size are sent as strings. The flag is passed on unchanged,
            // and the callback's pageLoadType 0 branch is what replaces the list rather than
            // appending to it. The task runs on the application's worker pool.
            new AuctionTicketListTask(getAutoCancelController(), activityContext, loadingMoreFlag, auctionProvider, "",
                    auctionFlow, sortField, sortOrder, realPageIndex + "", pageSize + "", getTicketCallback(),
                    showProgress).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
        } else {
            showState(2);
        }
    }

    /**
     * 显示加载中并从第一页重新加载数据
     */
    private void reloadFirstPage() {
        // Shows the loading view first so the list is hidden while the new first page is fetched.
        showState(1);
        loadTickets(false, zeroPage);
    }

    /**
     * get回调函数
     *
     * @return TicketListCallback
     */
    private AuctionTicketListTask.TicketListCallback getTicketCallback() {
        // Built once and reused, so every task started by loadTickets reports to the same callback
        // object.
        if (ticketCallback == null) {
            ticketCallback = new AuctionTicketListTask.TicketListCallback() {
                @Override
                public void onTicketsLoaded(AuctionFlowBaseTicketInfoList result, int pageLoadType) {
                    // 关闭刷新数据view
                    refreshLayout.refreshComplete();

                    if (result != null) {
                        tickets = result.getTicketInfos();
                        // An empty page is treated as "no data" only on a refresh; on a load-more
                        // the rows already shown stay visible.
                        if (tickets == null || tickets.size() <= 0) {
                            if (pageLoadType == 0) {
                                showState(5);
                            } else {
                                showState(7);
                            }
                        } else {
                            showState(7);

                            // A refresh clears the adapter and scrolls to the top. A load-more
                            // appends to the existing rows and only then advances pageIndex,
                            // because the page was confirmed non-empty.
                            if (pageLoadType == 0) {
                                //刷新数据第一页
                                ticketAdapter.clear();
                                ticketAdapter.addTickets(tickets);
                                ticketListView.setSelection(0);
                            } else {
                                pageIndex++;
                                ticketAdapter.addTickets(tickets);
                            }
                        }

                        // The first argument is true only for a non-null empty list. The second is
                        // true only when a full page came back, so with pageSize 10 a page of 10
                        // rows leaves load-more available, while a page of 7 rows or a null list
                        // turns it off.
                        loadMoreContainer.loadMoreFinish(tickets != null && tickets.isEmpty(), tickets == null
                                || tickets.size() < pageSize ? false : true);
                    } else {
                        // A null result is handled like an empty one, but pagination is left as it
                        // was because loadMoreFinish is not called on this path.
                        if (pageLoadType == 0) {
                            showState(5);
                        } else {
                            showState(7);
                        }
                    }
                }

                @Override
                public void onTicketsFailed(String error) {
                    // 关闭刷新数据view
                    refreshLayout.refreshComplete();
                    // Reports a non-empty result that still has more pages, so load-more stays
                    // available for a retry.
                    loadMoreContainer.loadMoreFinish(false, true);

                    // If rows are already shown, a failure keeps the list. Otherwise a hidden
                    // list, as after showState(1), gets the reload view, and a visible but empty
                    // list gets the ticket-level failure view.
                    if (ticketAdapter.getCount() != 0) {
                        showState(7);
                    } else {
                        if (ticketListView.getVisibility() == View.GONE) {
                            showState(2);
                        } else {
                            showState(4);
                        }
                    }
                }
            };
        }
        return ticketCallback;
    }

    /**
     * 根据网络访问的状态信息显示相应的异常布局
     *
     * @param errType 1：加载中，2：加载失败，4：列表加载失败，5：无数据，7：显示列表
     */
    public void showState(int errType) {
        // Each case sets visibility only on the views it names and leaves the others as they were.
        switch (errType) {
            case 1:
                ticketListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                noFlowView.setVisibility(View.GONE);
                break;
            case 2:
                ticketListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                noFlowView.setEnabled(true);
                noFlowView.setVisibility(View.VISIBLE);
                noFlowView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                noFlowView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
                noFlowView.setExceptionText(activityContext.getResources().getString(R.string.reload));
                break;
            case 4:
                ticketListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                noTicketView.setEnabled(true);
                noTicketView.setVisibility(View.VISIBLE);
                noTicketView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                noTicketView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
                noTicketView.setExceptionText(activityContext.getResources().getString(R.string.reload));
                break;
            case 5:
                ticketListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                noTicketView.setEnabled(true);
                noTicketView.setVisibility(View.VISIBLE);
                noTicketView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                noTicketView.setExceptionTextColor(ContextCompat.getColor(activityContext, R.color.login_text_gray));
                // The empty-list message depends on the sort field, and there is a separate
                // message when sorting by fixed price.
                if ("fixprice".equals(sortField)) {
                    noTicketView.setExceptionText(activityContext.getResources()
                            .getString(R.string.no_data_fixprice_fresh));
                } else {
                    noTicketView.setExceptionText(activityContext.getResources().getString(
                            R.string.no_data_click_fresh));
                }
                break;
            case 7:
                ticketListView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                noFlowView.setVisibility(View.GONE);
                noTicketView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     *
     * 点击表头选择排序字段
     *
     * @param clickColumnID 点击的表头ID
     * @param fieldName 排序字段
     */
    public void selectSortColumn(int clickColumnID, String fieldName) {

        // Runs through all the columns: the clicked one goes to updateSortIndicator, and every
        // other one is reset to black text and the no-choice arrow. Then the list reloads from
        // page one with the new field and order.
        for (int i = 0; i < sortViewIds.length; i++) {
            if (clickColumnID == sortViewIds[i]) {
                updateSortIndicator(i, fieldName);
            } else {
                sortTexts[i].setTextColor(ContextCompat.getColor(activityContext, R.color.black));
                sortArrows[i].setImageResource(R.drawable.auction_no_choice);
            }
        }
        reloadFirstPage();
    }

    /**
     *
     *
     * 更新排序指示箭头
     *
     * @param position 位置
     * @param sortField1 排序字段
     */
    public void updateSortIndicator(int position, String sortField1) {
        // Clicking the column already sorted on flips the order between "a" and "d" and swaps the
        // arrow. For example, with the default field "finishTime" and order "a", the first click
        // on the left-time column sets "d" with the descending arrow. Clicking a different column
        // highlights its text and starts it ascending.
        if (sortField1.equals(this.sortField)) {
            if (orderAsc.equals(this.sortOrder)) {
                sortArrows[position].setImageResource(R.drawable.auction_desc);
                this.sortOrder = orderDesc;
            } else if (orderDesc.equals(this.sortOrder)) {
                sortArrows[position].setImageResource(R.drawable.auction_asc);
                this.sortOrder = orderAsc;
            }
        } else {
            sortTexts[position].setTextColor(ContextCompat.getColor(activityContext, R.color.flow_color));
            sortArrows[position].setImageResource(R.drawable.auction_asc);
            this.sortOrder = orderAsc;
            this.sortField = sortField1;
        }
    }

    @Override
    public void onClick(View v) {
        // Each sortable column maps to the field name sent to the server; the two exception views
        // both restart from the first page with the loading view.
        switch (v.getId()) {
            case R.id.ll_auction_ticketlist_bidprice:
                selectSortColumn(R.id.ll_auction_ticketlist_bidprice, "price");
                break;
            case R.id.ll_auction_ticketlist_fixedprice:
                selectSortColumn(R.id.ll_auction_ticketlist_fixedprice, "fixprice");
                break;
            case R.id.ll_auction_ticketlist_effecttime:
                selectSortColumn(R.id.ll_auction_ticketlist_effecttime, "leftTime");
                break;
            case R.id.ll_auction_ticketlist_bidlefttime:
                selectSortColumn(R.id.ll_auction_ticketlist_bidlefttime, "finishTime");
                break;
            case R.id.m_head_left:
                finish();
                break;
            case R.id.no_flow_view:
                reloadFirstPage();
                break;
            case R.id.no_ticket_view:
                reloadFirstPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its code, shows its non-empty "result" extra as a short
        // toast before the result code is checked.
        if (data != null && data.getExtras() != null && !TextUtils.isEmpty(data.getExtras().getString("result"))) {
            ToastUtils.showShort(activityContext, data.getExtras().getString("result"));
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // An OK result with request code 3908 reloads the first page; an OK result for any
                // other request code goes to AuctionDialogHelper.submitBid instead.
                if (requestCode == 3908) {
                    loadTickets(false, zeroPage);
                } else {
                    AuctionDialogHelper.submitBid(activityContext, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so AuctionDialogHelper.submitBid is called on the UI thread;
     * pay results other than success are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WXPayResult result) {
        if (this != null) {
            switch (result) {
                case success:
                    AuctionDialogHelper.submitBid(activityContext, true);
                    break;
                default:
                    break;
            }
        }
    }

}
