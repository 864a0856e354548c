/*
 * Lists the signed-in account's tickets with sell status "2" in a pull-to-refresh list that loads
 * further pages on scroll, backed by an AuctionPriceAdapter. The first page is requested once,
 * when the view is first built. After that, data changes only through pull-to-refresh, load-more
 * or the retry message. Each request runs as a TicketListTask on the worker pool and reports to
 * SuccessTicketListCallback, which replaces or appends rows and updates pageIndex and loadedIds. A
 * tapped row opens AuctionFlowStatusActivity in its detail mode, tagged with where it came from.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowStatusActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.TicketListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.AuctionPriceAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class AuctionSellSuccessFragment extends BaseFragment {

    private AuctionPriceAdapter adapter;
    LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;
    private Context context;
    private View rootView;
    private PtrFrameLayout refreshLayout;
    /**
     * Page length sent with each request; a shorter response ends load-more.
     */
    private int pageSize = 10;
    /**
     * Last page appended; the next load-more requests the page after it.
     */
    private int pageIndex = 1;
    private List<AuctionFlowBaseTicketInfo> tickets;
    /**
     * IDs already in the adapter, checked against each later page.
     */
    private List<String> loadedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // 最先加载首屏，然后再显示
        if (rootView != null) {
            // Reached when a kept fragment gets a new view: the earlier view is reused after being
            // detached, since a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.auction_buyer_list, null);
            initViews(rootView);
            // The request is started before the spinner is shown; both calls run on the main
            // thread within this method.
            loadFirstPage();
            showState(ProgressState.LOADING);
        }

        return rootView;
    }

    protected void initViews(View rootView) {
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        listView = (ListView) rootView.findViewById(R.id.refresh_list);

        loadMoreContainer.useDefaultHeader();
        adapter = new AuctionPriceAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Inherited helper that draws the loading, empty and retry overlays over the refresh
        // layout.
        progressView = new LoadingViewHelper(refreshLayout);
        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is offered only while the list sits at its top.
                return PtrDefaultHandler
                        .checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Keeps pageIndex at 1 even when loadFirstPage makes no request because the
                // network check fails.
                resetPage();
                loadFirstPage();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
                // Requests the page after pageIndex with type 1. Without network the footer is
                // told "not empty, more available", so another scroll tries again.
                if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                    requestTickets(AppApplication.account.userId, "2", "", "", context.getResources().getString(R.string.auctionBidTime), context.getResources().getString(R.string.auctionSort),1, false);
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }

            }
        });

    }

    private void loadFirstPage() {
        if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
            requestTickets(AppApplication.account.userId, "2", "", "", context.getResources().getString(R.string.auctionBidTime), context.getResources().getString(R.string.auctionSort), 0,false);
        } else {
            // No request means no callback, so the pull-to-refresh animation is ended here.
            refreshLayout.refreshComplete();
        }
    }

    private void requestTickets(String userId, String sellStatus, String minPrice,
                                String maxPrice, String betweenTime, String order,int type,boolean hasProgress) {
        // Example: pageIndex 3 with type 1 gives page 4; type 0 forces both pageIndex and page
        // back to 1.
        int page = 1;
        if (type == 0) {
            pageIndex = 1;
            page = 1;
        } else if (type == 1) {
            page = pageIndex + 1;
        }

        // The host activity is cast to BaseActivity for its auto-cancel controller, so this
        // fragment can only live in such an activity.
        TicketListTask task = new TicketListTask(((BaseActivity)
                context).getAutoCancelController(), context,
                type, "sell_ticket_list",
                userId, sellStatus, minPrice,
                maxPrice, "", "", betweenTime,
                order, "" + pageSize, "" + page, new SuccessTicketListCallback(),hasProgress);
        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * Show the progress for loading view
     */
    public void showState(int state) {
        switch (state) {
            case ProgressState.CONTENT:
                progressView.hideLoading();
                break;

            case ProgressState.LOADING:
                progressView.showLoading();
                break;

            case ProgressState.RELOAD:
                // The retry message is the only state wired to retryClickListener.
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.reload),
                        R.color.login_text_gray, retryClickListener);
                break;

            case ProgressState.EMPTY:
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.buyandsell_nodata),
                        R.color.login_text_gray, null);
                break;
        }
    }

    private class ProgressState {
        static final int CONTENT = 0;
        static final int LOADING = 1;
        static final int RELOAD = 2;
        static final int EMPTY = 3;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions at or past the adapter's rows belong to footer views and are ignored.
            if (position < parent.getCount() - listView.getFooterViewsCount()) {
                StatUtils.trackCustomEvent(getContext(), "auctionSellSuccessfragment_item", null);
                Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
                // Opens the status screen in detail mode and marks the origin with a second flag.
                intent.putExtra("intent_auction_flow_status_flag", "flow_auction_detail");
                intent.putExtra("intent_auction_flow_from_flag", "auction_flow_sell_success");
                intent.putExtra("intent_auction_flow_status_ticketinfo", adapter.getTicket(position));
                startActivity(intent);
            }

        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the spinner again, then asks for page 1 with type 0.
            showState(ProgressState.LOADING);
            resetPage();
            if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                requestTickets(AppApplication.account.userId, "2", "", "", context.getResources().getString(R.string.auctionBidTime), context.getResources().getString(R.string.auctionSort),0, false);
            }
        }
    };

    private class SuccessTicketListCallback implements TicketListTask.TicketListCallback {

        @Override
        public void onSuccess(AuctionFlowBaseTicketInfoList sellers,int action) {
            // The pull-to-refresh header closes before any null check, so even an empty reply ends
            // the refresh.
            refreshLayout.refreshComplete();
            if (sellers == null)
                return;
            tickets = sellers.getTicketInfos();
            if (tickets == null)
                return;
            // Kept before duplicates are dropped; the full-page test at the end uses this count.
            int fetchedSize = tickets.size();
            if (tickets.size() > 0) {
                showState(ProgressState.CONTENT);
                // A first-page response (action 0) discards the earlier rows and IDs.
                if (action == 0){
                    loadedIds.clear();
                    adapter.clearTickets();
                    adapter.addTickets(tickets);
                    adapter.notifyDataSetChanged();
                }else {
                    // A later page bumps pageIndex, then strips entries whose ID is already
                    // recorded, working on the response list in place.
                    pageIndex ++;
                    int count = loadedIds.size();
                    if (count > 0){
                        for (int j = 0; j < count; j++){
                            for (int i = 0; i < tickets.size();i++){
                                String id = tickets.get(i).getAuctionId();
                                if (id.equals(loadedIds.get(j))){
                                    tickets.remove(i);
                                }
                            }
                        }

                    }
                    adapter.addTickets(tickets);
                    adapter.notifyDataSetChanged();
                }
                // Remembers the new rows' IDs for the next page.
                for (AuctionFlowBaseTicketInfo info : tickets) {
                    loadedIds.add(info.getAuctionId());
                }
            } else {
                // No rows on page 1 shows the no-data message; no rows on a later page leaves the
                // list as it was.
                if (action == 0){
                    showState(ProgressState.EMPTY);
                }else {
                    showState(ProgressState.CONTENT);
                    adapter.notifyDataSetChanged();
                }
            }
            // Example: a full page of 10 gives hasMore true even if de-duplication removed some
            // rows; 4 rows gives false, and the footer stops loading more.
            loadMoreContainer.loadMoreFinish(tickets == null || tickets.isEmpty(), fetchedSize<pageSize?false:true);
        }

        @Override
        public void onFailure(String msg) {
            // Failure keeps load-more available; the retry message appears only when the adapter
            // is empty.
            refreshLayout.refreshComplete();
            loadMoreContainer.loadMoreFinish(false, true);
            if (adapter.getCount() != 0) {
                showState(ProgressState.CONTENT);
                adapter.notifyDataSetChanged();
            } else {
                showState(ProgressState.RELOAD);
            }
        }

    }

    private void resetPage() {
        // Sets the list back to page 1 before a reload.
        pageIndex = 1;
    }

}
