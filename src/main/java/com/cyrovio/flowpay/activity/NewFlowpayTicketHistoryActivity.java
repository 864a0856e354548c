/*
 * Shows the ticket history list with pull-to-refresh and paged load-more. requestTickets checks
 * login, works out the page from pageIndex and runs a TicketInfoListTask on the worker pool.
 * HistoryTicketLoadCallback then fills or replaces the adapter, switches between the loading,
 * empty and error views, and updates the load-more footer. Every request from this screen passes
 * dataSource 1 and queryCount 0, so the callback always takes its list branch. Unlike
 * NewFlowpayTicketActivity, it has no overdue notice, no broadcast receiver and no empty-state
 * footer.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.TicketInfoListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.TicketListAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.List;

public class NewFlowpayTicketHistoryActivity extends SecondLevelActivity implements View.OnClickListener {
    private Context context;

    private PtrFrameLayout refreshContainer;

    private LoadMoreListViewContainer loadMoreContainer;

    private TicketListAdapter ticketAdapter;

    private ListView listView;

    private List<TicketInfo> ticketList;

    public HeadView headView;

    private final int startIndex = 0;

    private final int endIndex = 1;

    private int pageSize = 10;

    /**
     * Last page that loaded with items: a refresh resets it to 1, and only a non-empty load-more
     * page increments it, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    public static void launch(Context context) {
        Intent task = new Intent(context, NewFlowpayTicketHistoryActivity.class);
        context.startActivity(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_flowpay_ticket_history);

        context = this;

        StatUtils.trackCustomEvent(this, "new_flowpay_ticket_history_page", null);

        initViews();

        showStatus(1);

        refreshTickets();
    }

    protected void initViews() {

        headView = new HeadView(this);

        headView.h_title.setText(R.string.used_flowpay_ticket);
        headView.h_right_txt.setVisibility(View.GONE);
        // The right header icon is hidden, so onClick only has to handle the back icon.
        headView.h_right.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(this);

        refreshContainer = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);

        listView = (ListView) findViewById(R.id.flow_ticket_list);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();

        ticketAdapter = new TicketListAdapter(context, 2);
        listView.setAdapter(ticketAdapter);

        listView.setOnItemClickListener(itemClickListener);

        // Keeps the refresh header shown for at least this long, even if the request returns
        // sooner.
        refreshContainer.setLoadingMinTime(AppConstants.timeoutMillis);

        refreshContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ListView itself, so a pull refreshes only when the list is at its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshTickets();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
                // Asks for the page after pageIndex from the same dataSource 1 used by refreshes.
                requestTickets(1, 1, 0, 0, 0, 0, false);
            }
        });

        // Created before onCreate calls showStatus(1), which depends on it.
        mLoadingViewHelperController = new LoadingViewHelper(refreshContainer);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TicketInfo ticket = ticketAdapter.getTicket(position);

            // Every row opens the detail screen in ticket mode, with a null user name and false as
            // the last flag.
            NewFlowpayTicketDetailActivity.launch(context, ticket, NewFlowpayTicketDetailActivity.MODE_TICKET, null, null, null, false);

        }
    };

    private void refreshTickets() {
        // A single request: page 1 of the list, with loadModule 0 resetting pageIndex.
        requestTickets(0, 1, 0, 0, 0, 0, false);
    }

    private void requestTickets(int loadModule, int dataSource, int queryCount, int receive, int source, int type, boolean cacheFirst) {
        if (AppCommonUtils.checkLogin(context, onResumeListener)) {

            int requestPage = 1;
            // queryCount is always 0 here, so loadModule alone chooses the page: a refresh asks
            // for 1 and load-more asks for pageIndex + 1.
            if (queryCount != 1) {
                if (loadModule == 0)
                    pageIndex = 1;
                else if (loadModule == 1)
                    requestPage = pageIndex + 1;
            }

            TicketInfoListTask task = new TicketInfoListTask(getAutoCancelController(), context, loadModule, dataSource, queryCount, receive, source, type,
                    pageSize, requestPage, new HistoryTicketLoadCallback(), cacheFirst);
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }

    }

    private class HistoryTicketLoadCallback implements TicketInfoListTask.Callback {

        @Override
        public void onSuccess(TicketInfoList ticketInfoList, int loadModule, int queryCount) {
            if (queryCount != 1) {
                // Ends the pull animation for both refresh and load-more results.
                refreshContainer.refreshComplete();

                if (null != ticketInfoList) {
                    ticketList = ticketInfoList.getTicketList();

                    showStatus(0);
                    if (ticketList != null && ticketList.size() > 0) {

                        if (loadModule == 0) {

                            ticketAdapter.clear();
                            ticketAdapter.addTickets(ticketList);

                        } else {
                            // Only a non-empty load-more page moves pageIndex forward.
                            ++pageIndex;

                            ticketAdapter.addTickets(ticketList);
                        }

                        ticketAdapter.notifyDataSetChanged();

                    } else {

                        // An empty first page shows the empty message; an empty later page leaves
                        // the shown rows as they are.
                        if (loadModule == 0) {
                            showStatus(3);
                        }
                    }

                } else {

                    if (loadModule == 0) {
                        showStatus(3);
                    } else {
                        showStatus(0);
                    }
                }

                // The first argument marks an empty result and the second whether more may follow:
                // with pageSize 10, 10 items keep load-more on and 7 turn it off.
                loadMoreContainer.loadMoreFinish(ticketList != null && ticketList.isEmpty(),
                        ticketList != null && ticketList.size() >= pageSize);

            }
        }

        @Override
        public void onError(String errorMessage, int queryCount) {
            if (queryCount != 1) {
                refreshContainer.refreshComplete();
                // Existing rows stay on screen after an error; with no rows, the error view offers
                // a retry.
                if (0 != ticketAdapter.getCount()) {
                    showStatus(0);
                    ticketAdapter.notifyDataSetChanged();
                } else {
                    showStatus(2);
                }
                // Runs in both branches, so load-more is re-armed even when the list is empty.
                loadMoreContainer.loadMoreFinish(false, true);
            }
        }
    }

    // status: 0 content, 1 loading, 2 error with retry, 3 empty
    public void showStatus(int status) {
        switch (status) {
        case 0:

            mLoadingViewHelperController.hideLoading();

            break;
        case 1:

            mLoadingViewHelperController.showLoading();

            break;
        case 2:

            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, retryListener);

            break;

        case 3:

            // The empty state here shows only the message, with no tap action.
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.no_data_ticket_used),
                    R.color.login_text_gray, null);

            break;
        default:
            break;
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showStatus(1);
            // Retry reloads page 1 from dataSource 1, the same request as a refresh.
            requestTickets(0, 1, 0, 0, 0, 0, false);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        default:
            break;
        }
    }

}
