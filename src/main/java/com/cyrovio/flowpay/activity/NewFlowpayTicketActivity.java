/*
 * Shows the user's ticket list with pull-to-refresh, paged load-more and a notice bar for overdue
 * tickets. Every load goes through requestTickets, which checks login, works out the page and runs
 * a TicketInfoListTask on the app worker pool. TicketLoadCallback then fills the adapter, switches
 * between the loading, empty and error views, and tells the load-more footer whether more pages
 * may exist. A full refresh starts two tasks, one only for the overdue count and one for page 1,
 * and the callback tells them apart by queryCount. pageIndex is state shared by requestTickets and
 * the callback, and other screens can force a refresh through sendRefreshBroadcast.
 */
package com.cyrovio.flowpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.TicketInfoListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.TicketListAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

public class NewFlowpayTicketActivity extends SecondLevelActivity implements View.OnClickListener {
    private Context context;

    private RelativeLayout noticeLayout;

    private TextView noticeText;

    private PtrFrameLayout refreshContainer;

    private ListView listView;

    private TicketListAdapter ticketAdapter;

    private List<TicketInfo> ticketList;

    private LoadMoreListViewContainer loadMoreContainer;

    private LinearLayout emptyWarningLayout;

    private Button auctionButton;

    private Button earnButton;

    public HeadView headView;

    /**
     * Created in registerRefreshReceiver from onCreate; onDestroy unregisters it only when it is
     * non-null.
     */
    private RefreshTicketBroadcast refreshReceiver = null;

    /**
     * Sent as the page size with each list request, and also the threshold that keeps load-more
     * on: a page of 10 or more items means another page may follow.
     */
    private int pageSize = 10;
    /**
     * Last page that loaded with items. A refresh resets it to 1, and the callback increments it
     * only after a non-empty load-more page, so a failed or empty load-more asks for the same page
     * again next time.
     */
    private int pageIndex = 1;

    public static void launch(Context context) {
        Intent task = new Intent(context, NewFlowpayTicketActivity.class);
        context.startActivity(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_flowpay_ticket);

        context = this;

        StatUtils.trackCustomEvent(this, "new_flowpay_ticket_main_page", null);

        // Registered here and unregistered in onDestroy, so refresh broadcasts are handled only
        // while this screen exists.
        registerRefreshReceiver();

        initViews();

        // Must come after initViews, which creates the loading helper and the empty-warning layout
        // that showStatus uses.
        showStatus(1);

        refreshTickets();
    }

    @Override
    public void onDestroy() {

        if (refreshReceiver != null) {
            // Guarded because unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            context.unregisterReceiver(refreshReceiver);
        }

        super.onDestroy();
    }

    protected void initViews() {

        headView = new HeadView(this);

        headView.h_title.setText(R.string.ticket);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setImageResource(R.drawable.ticket_history_selector);

        headView.h_left.setOnClickListener(this);
        headView.h_right.setOnClickListener(this);

        noticeLayout = (RelativeLayout) findViewById(R.id.notice_rl);
        noticeText = (TextView) findViewById(R.id.notice_content_tv);
        noticeText.setOnClickListener(this);

        refreshContainer = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);

        listView = (ListView) findViewById(R.id.flow_ticket_list);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();

        ticketAdapter = new TicketListAdapter(context, 1);
        listView.setAdapter(ticketAdapter);

        listView.setOnItemClickListener(itemClickListener);

        // Keeps the pull-to-refresh header visible for at least this long, even when the request
        // returns sooner.
        refreshContainer.setLoadingMinTime(AppConstants.timeoutMillis);

        refreshContainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the ListView itself, so a pull only starts a refresh when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads both the overdue count and page 1, the same as opening the
                // screen.
                refreshTickets();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
                // loadModule 1 makes requestTickets ask for the page after pageIndex; queryCount 0
                // marks it as a list request.
                requestTickets(1, 0, 0, 0, 0, 0, false);
            }
        });

        // Both status methods call this helper, so it has to be created before the first
        // showStatus call.
        mLoadingViewHelperController = new LoadingViewHelper(refreshContainer);

        emptyWarningLayout = (LinearLayout) findViewById(R.id.ll_footview_warning);

        auctionButton = (Button) findViewById(R.id.btn_to_auction_flow);
        auctionButton.setOnClickListener(this);

        earnButton = (Button) findViewById(R.id.btn_to_earn_flow);
        earnButton.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != ticketAdapter) {
                TicketInfo ticket = ticketAdapter.getTicket(position);
                if (ticket != null) {

                    // Type 2 tickets open a web page built from the ticket's WAP URL instead of
                    // the detail screen.
                    if (ticket.getType() == 2) {
                        if (AppCommonUtils.hasNetworkInfo(context)) {
                            try {
                                // If building the URL throws any of the caught exceptions, the
                                // stack trace is printed and no screen opens.
                                String url = new FlowPayApi().buildPayUrl(ticket.getWapUrl());
                                Intent intent = new Intent(context, InternationalWebActivity.class);
                                intent.putExtra("Url", url);
                                intent.putExtra("title", context.getResources().getString(R.string.international_card));
                                intent.putExtra("Type", 1);
                                context.startActivity(intent);
                            } catch (CancellationException e) {
                                e.printStackTrace();
                            } catch (FPAPIException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // With no network, the web page is not opened and this error lookup
                            // with code -404 runs instead.
                            SmsErrorMessages.getErrorMessage(context, -404, "");
                        }

                    } else {
                        // Every other ticket type opens the detail screen in ticket mode for the
                        // current account's user name.
                        NewFlowpayTicketDetailActivity.launch(context, ticket, NewFlowpayTicketDetailActivity.MODE_TICKET,
                                AppApplication.account.userName, null, null, true);
                    }

                }
            }

        }
    };

    /**
     * The two tasks run independently on the worker pool, so their results can arrive in either
     * order; the callback branches on queryCount, not on arrival order.
     */
    private void refreshTickets() {

        // queryCount 1 only fetches the overdue ticket count for the notice bar
        requestTickets(0, 1, 1, 0, 0, 1, false);

        // Page-1 list request: loadModule 0 resets pageIndex here, and the callback replaces the
        // adapter contents on success.
        requestTickets(0, 0, 0, 0, 0, 0, false);
    }

    /**
     * Nothing is sent when checkLogin returns false. Apart from the page worked out here, the
     * arguments go to the task unchanged.
     */
    private void requestTickets(int loadModule, int dataSource, int queryCount, int receive, int source, int type, boolean cacheFirst) {
        if (AppCommonUtils.checkLogin(context, onResumeListener)) {

            // Count requests always ask for page 1 and leave pageIndex alone. Example: after the
            // first page pageIndex is 1, so load-more asks for page 2; if that page returns items,
            // the callback sets pageIndex to 2 and the next load-more asks for page 3.
            int requestPage = 1;
            if (queryCount != 1) {
                if (loadModule == 0)
                    pageIndex = 1;
                else if (loadModule == 1)
                    requestPage = pageIndex + 1;
            }

            TicketInfoListTask task = new TicketInfoListTask(getAutoCancelController(), context, loadModule, dataSource, queryCount, receive, source, type,
                    pageSize, requestPage, new TicketLoadCallback(), cacheFirst);
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    private class TicketLoadCallback implements TicketInfoListTask.Callback {

        @Override
        public void onSuccess(TicketInfoList ticketInfoList, int loadModule, int queryCount) {
            if (queryCount != 1) {

                // Ends the pull-to-refresh animation for both refresh and load-more results.
                refreshContainer.refreshComplete();

                if (null != ticketInfoList) {
                    ticketList = ticketInfoList.getTicketList();

                    // Hides the loading view before the content or empty state is chosen.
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

                        // An empty load-more page leaves the existing rows and view as they are;
                        // only an empty first page shows the empty state.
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

                // The first argument marks an empty result and the second whether more may follow.
                // With pageSize 10, a page of 10 keeps load-more on and a page of 7 turns it off.
                // Both read the ticketList field, which is replaced only when the response is
                // non-null.
                loadMoreContainer.loadMoreFinish(ticketList != null && ticketList.isEmpty(),
                        ticketList != null && ticketList.size() >= pageSize);

            } else {
                if (ticketInfoList != null && ticketInfoList.getTotalRescode() > 0) {
                    // Count last shown to the user, kept in per-user prefs; a missing or
                    // unparsable value counts as 0.
                    int userSp = StringUtils.parseIntOrDefault(PrefsHelper.getUserString("overdue_ticket_number"), 0);
                    // Shows the bar only when the count has grown. With 2 stored and 3 from the
                    // server, the bar shows and 3 is stored; a later refresh that still returns 3
                    // hides it. A count of 0 or a null response leaves the bar as it was.
                    if (ticketInfoList.getTotalRescode() > userSp) {
                        noticeLayout.setVisibility(View.VISIBLE);
                        noticeText.setText(context.getResources().getString(R.string.have_overdue_ticket_num, ticketInfoList.getTotalRescode()));
                        PrefsHelper.putUserString("overdue_ticket_number", String.valueOf(ticketInfoList.getTotalRescode()));
                    } else {
                        noticeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onError(String errorMessage, int queryCount) {
            // Errors from the overdue-count request are ignored.
            if (queryCount != 1) {
                refreshContainer.refreshComplete();
                // If rows are already shown, they stay and load-more stays enabled so the next
                // scroll retries. If none are shown, the error view with retry replaces the list.
                if (0 != ticketAdapter.getCount()) {
                    showStatus(0);
                    ticketAdapter.notifyDataSetChanged();
                    loadMoreContainer.loadMoreFinish(false, true);
                } else {
                    // Shows the task's message, or the reload text when that message is empty.
                    showStatusMessage(2, errorMessage);
                }
            }
        }
    }

    // status: 0 content, 1 loading, 2 error with retry, 3 empty
    public void showStatusMessage(int status, String message) {
        // Same as showStatus except in case 2, which shows the given message instead of the fixed
        // reload text.
        switch (status) {
        case 0: {
            mLoadingViewHelperController.hideLoading();
            emptyWarningLayout.setVisibility(View.GONE);
            break;
        }
        case 1:
            mLoadingViewHelperController.showLoading();
            emptyWarningLayout.setVisibility(View.GONE);
            break;
        case 2:

            String toastMsg = "";
            if (TextUtils.isEmpty(message)) {
                toastMsg = getString(R.string.reload);
            } else {
                toastMsg = message;
            }

            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, toastMsg, R.color.login_text_gray, retryListener);
            emptyWarningLayout.setVisibility(View.GONE);
            break;

        case 3:
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.no_ticket),
                    R.color.login_text_gray, null);
            // Only the empty state shows emptyWarningLayout; every other case hides it.
            emptyWarningLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

    }

    /**
     * Used wherever no custom error text is needed; case 2 here always shows the reload string.
     */
    public void showStatus(int status) {
        switch (status) {
        case 0:

            mLoadingViewHelperController.hideLoading();
            emptyWarningLayout.setVisibility(View.GONE);
            break;
        case 1:

            mLoadingViewHelperController.showLoading();
            emptyWarningLayout.setVisibility(View.GONE);
            break;
        case 2:

            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, retryListener);
            emptyWarningLayout.setVisibility(View.GONE);
            break;

        case 3:

            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.no_ticket),
                    R.color.login_text_gray, null);
            emptyWarningLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retry reloads only page 1 of the list, not the overdue count.
            showStatus(1);
            requestTickets(0, 0, 0, 0, 0, 0, false);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        case R.id.m_head_right: {

            // The header's right icon and the notice text both open the history screen.
            NewFlowpayTicketHistoryActivity.launch(context);

            break;
        }

        case R.id.notice_content_tv: {
            NewFlowpayTicketHistoryActivity.launch(context);
            // Tapping the notice also hides the bar; because the count was already stored, it
            // returns only when a later count is higher.
            noticeLayout.setVisibility(View.GONE);
            break;
        }

        case R.id.btn_to_auction_flow: {

            AppCommonUtils.openAuction(context);
            break;
        }
        case R.id.btn_to_earn_flow: {
            AppCommonUtils.openMainTabOrder(context);
            break;
        }

        }
    }

    public class RefreshTicketBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is compared as empty, so it is ignored like any other non-matching
            // action.
            if (ACTION_REFRESH_BROADCAST_RECEIVER.equals(action == null ? "" : action)) {
                refreshTickets();

            }
        }
    }

    private static final String ACTION_REFRESH_BROADCAST_RECEIVER = "flowpay.NewFlowpayTicketActivity.refreshTicket";

    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshTicketBroadcast();
        IntentFilter intentFilter = new IntentFilter(ACTION_REFRESH_BROADCAST_RECEIVER);
        // Registered on the activity itself, the same context onDestroy unregisters from.
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Sends the action this screen listens for; it has an effect only while an instance has its
     * receiver registered.
     */
    public static void sendRefreshBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_REFRESH_BROADCAST_RECEIVER));
    }
}
