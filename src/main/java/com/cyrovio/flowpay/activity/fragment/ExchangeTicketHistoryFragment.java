/*
 * Shows a paged list of exchange-ticket redemption records, with pull-to-refresh, load-more and a
 * loading, retry or no-data state view. The view is built once, and the first page is fetched only
 * when loadData sees the view built, the fragment visible and needLoad still set. Refresh and
 * load-more both go through loadTickets. That method starts an ExchangeTicketRecordTask on the
 * app's worker pool with a TicketHistoryCallback. The callback updates currentPage, the adapter,
 * loadedIds and the footer. Tapping a row opens ExchangeTraceActivity for that record once
 * AppCommonUtils.checkLogin passes.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.ExchangeTicketRecordTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.ExchangeTraceActivity;
import com.cyrovio.flowpay.api.data.ExchangeRecord;
import com.cyrovio.flowpay.api.data.ExchangeTicketRecordList;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.cyrovio.flowpay.view.TicketExchangeRecordAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券兑换记录
 */
public class ExchangeTicketHistoryFragment extends LazyFragment
{

    private Context context;

    private View rootView;

    /**
     * Set once the layout is inflated, so loadData never starts a request before the list and
     * adapter exist.
     */
    private boolean viewCreated;

    /**
     * Cleared after the first fetch, so later loadData calls do not reload the list.
     */
    private boolean needLoad = true;

    private PtrFrameLayout refreshLayout;

    private ListView listView;

    private TicketExchangeRecordAdapter adapter;

    /**
     * Rows asked for per page; also the threshold for deciding whether another page may exist.
     */
    private int pageSize = 10;

    /**
     * Last page successfully appended; reset to 1 on refresh and raised only when a load-more
     * returns rows.
     */
    private int currentPage = 1;

    private List<ExchangeRecord> tickets = new ArrayList<ExchangeRecord>();

    private boolean hasMore = false;

    /**
     * Exchange ids already shown, kept so later pages can drop records that are already in the
     * list; cleared on each refresh.
     */
    private List<Integer> loadedIds = new ArrayList<Integer>();

    // 实现父类方法
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cached root view is reused when the view is recreated, and it must be detached from
        // its old parent first, because Android refuses to add a view that already has a parent.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }
        else
        {
            rootView = inflater.inflate(R.layout.fragment_refreshload_no_head, null);
            initViews(rootView);
            viewCreated = true;
            // Runs after initViews, which creates progressView, so the loading state shows until
            // the first page arrives.
            showStateView(1);
        }
        return rootView;
    }

    @Override
    protected void loadData()
    {
        if (viewCreated)
        {
            if (isVisibleToUser && needLoad)
            {
                refreshData();
                needLoad = false;
            }
        }
    }

    // end 实现父类方法

    private void initViews(View rootView)
    {
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.load_more_list_view_container);

        listView = (ListView) rootView.findViewById(R.id.refresh_list);

        adapter = new TicketExchangeRecordAdapter(context, tickets);

        loadMoreContainer.useDefaultHeader(); // 使用默认的加载更多的View

        listView.setAdapter(adapter);

        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis); // 最小下拉刷新loading时间

        refreshLayout.setPtrHandler(new PtrHandler()
        {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // Pull-to-refresh is allowed only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                loadTickets(0, false);
            }

        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler()
        {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView)
            {
                loadTickets(1, false);
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        // Must be built before any showStateView call, since every state goes through this helper.
        progressView = new LoadingViewHelper(refreshLayout);
    }

    /**
     * 首次可见时加载第一页
     */
    private void refreshData()
    {
        loadTickets(0, false);
    }

    /**
     * 0：隐藏；1：加载中；2：加载失败（可重试）；3：无数据
     */
    public void showStateView(int stateIndex)
    {
        switch (stateIndex)
        {
            case 0:
                progressView.hideLoading();
                break;
            case 1:
                progressView.showLoading();
                break;
            case 2:
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.reload), R.color.login_text_gray,
                        retryClickListener);
                break;
            case 3:
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.exchange_ticket_nodata),
                        R.color.login_text_gray, null);
                break;
            default:
                break;
        }
    }

    /**
     * loadMode：0 刷新第一页，1 加载下一页
     */
    private void loadTickets(int loadMode, boolean showLoading)
    {
        // Refresh always asks for page 1 and clears hasMore. Load-more asks for the page after
        // currentPage, so with currentPage 2 it requests page 3. If that request fails,
        // currentPage stays 2 and the next attempt asks for page 3 again.
        int index = 1;
        if (loadMode == 0)
        {
            currentPage = 1;
            hasMore = false;
        }
        else if (loadMode == 1)
        {
            index = currentPage + 1;
        }
        ExchangeTicketRecordTask ticketRecordTask = new ExchangeTicketRecordTask(
                ((BaseActivity) context).getAutoCancelController(), context, index, pageSize,
                loadMode, showLoading, new TicketHistoryCallback());

        // The task runs on the shared worker pool. Its auto-cancel controller comes from the host
        // activity, so context must be a BaseActivity.
        ticketRecordTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    public class TicketHistoryCallback implements ExchangeTicketRecordTask.Callback
    {

        @Override
        public void onSuccess(ExchangeTicketRecordList result, int loadMode)
        {
            if (result != null)
            {
                refreshLayout.refreshComplete();
                // The field is replaced by the list from this response, and that list is what gets
                // filtered and appended to the adapter.
                tickets = result.getTicketExchangeList();
                // Counted before duplicate removal, so a full page of 10 still signals that
                // another page may exist even if some rows are dropped.
                int receivedCount = tickets == null ? 0 : tickets.size();
                if (tickets != null && tickets.size() > 0)
                {
                    showStateView(0);

                    if (loadMode == 0)
                    {
                        // Refresh replaces the whole list and restarts the id history.
                        loadedIds.clear();
                        adapter.clearRecords();
                        adapter.addRecords(tickets);
                    }
                    else
                    {
                        // Counted as soon as the page has rows, even if every row turns out to be
                        // a duplicate.
                        currentPage++;
                        // 去重
                        int size = loadedIds.size();
                        if (size > 0)
                        {
                            for (int i = 0; i < size; i++)
                            {
                                for (int j = 0; j < tickets.size(); j++)
                                {
                                    if (tickets.get(j).getExchangeId() == loadedIds.get(i))
                                    {
                                        tickets.remove(j);
                                    }
                                }
                            }
                        }
                        adapter.addRecords(tickets);
                        loadMoreContainer.loadMoreFinish(tickets.size() > 0, hasMore);
                    }
                    // Records the ids of the rows just appended, so the next page can be checked
                    // against them.
                    for (ExchangeRecord ticket : tickets)
                    {
                        loadedIds.add(ticket.getExchangeId());
                    }
                }
                else
                {
                    // An empty first page shows the no-data message. An empty later page keeps the
                    // existing rows and just hides the state view.
                    if (loadMode == 0)
                        showStateView(3);
                    else
                    {
                        showStateView(0);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The first argument is true when nothing is left to add. The second assumes more
                // pages only when the server filled the page: with pageSize 10, 10 rows means more
                // may follow and 7 rows means the end.
                loadMoreContainer.loadMoreFinish(tickets==null?false:tickets.isEmpty(),
                        receivedCount >= pageSize);
            }
        }

        @Override
        public void onError(String code)
        {
            refreshLayout.refreshComplete();

            // Rows already on screen are kept, and the footer is finished with more still marked,
            // so the user can trigger load-more again. An empty list instead shows the retry
            // state.
            if (adapter.getCount() != 0)
            {
                showStateView(0);
                adapter.notifyDataSetChanged();
                loadMoreContainer.loadMoreFinish(false, true);
            }
            else
            {
                showStateView(2);
            }

        }
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Retry shows loading and reloads from page 1.
            showStateView(1);
            loadTickets(0, false);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Ignores taps on footer views, such as the load-more footer, which sit after the
            // adapter rows.
            if (position < parent.getCount() - listView.getFooterViewsCount())
            {
                if (adapter != null && adapter.getItem(position) != null)
                {
                    ExchangeRecord ticket = (ExchangeRecord) adapter.getItem(position);
                    if (AppCommonUtils.checkLogin(context, resumeListener))
                    {
                        // The exchange id is passed as a string.
                        ExchangeTraceActivity.launch(context, ticket.getExchangeId() + "",
                                2, "", true);
                    }
                }
            }
        }
    };

    /**
     * Package-private and assigned in initViews; both the callback and the load-more handler
     * depend on it being set there.
     */
    LoadMoreListViewContainer loadMoreContainer;
}
