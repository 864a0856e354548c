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
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AuctionFlowStatusActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfoList;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.task.TicketListTask;
import com.cyrovio.flowpay.task.TicketListTask.TicketListCallback;
import com.cyrovio.flowpay.view.AuctionTicketListAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞拍卖出失败列表
 */
public class AuctionSellFailFragment extends BaseFragment {

    /**
     * 下拉刷新布局view
     */
    private PtrFrameLayout refreshLayout;
    
    /**
     * 列表view
     */
    private ListView listView;
    
    /**
     * 列表数据
     */
    private List<AuctionFlowBaseTicketInfo> tickets;

    /**
     * 列表适配器
     */
    private AuctionTicketListAdapter ticketAdapter;
    
    /**
     * 加载更多容器
     */
    LoadMoreListViewContainer loadMoreContainer;
    
    /**
     * 每页10条数据
     */
    private int pageSize = 10;
    
    /**
     * 当前已加载页数
     */
    private int pageIndex = 1;
    
    private Context context;
    
    private View rootView;
    
    private List<String> loadedAuctionIds = new ArrayList<String>();
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this.getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.auction_buyer_list, null);
            bindViews(rootView);
            loadTickets();
            // 加载中
            setViewState(1);
        }
        return rootView;
    }
    
    protected void bindViews(View view) {
        refreshLayout = (PtrFrameLayout)view.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer)view.findViewById(R.id.load_more_list_view_container);
        listView=(ListView)view.findViewById(R.id.refresh_list);
        loadMoreContainer.useDefaultHeader();
        ticketAdapter=new AuctionTicketListAdapter(context);
        listView.setAdapter(ticketAdapter);
        listView.setOnItemClickListener(itemClickListener);
        progressView = new LoadingViewHelper(refreshLayout);
        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                resetPageIndex();
                loadTickets();
            }
        });
        
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                    requestTickets(AppApplication.account.userId, "5",
                            "", "", context.getResources().getString(R.string.auctionBidTime),
                            context.getResources().getString(R.string.auctionSort), 1, false);
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            }
        });
    }
    
    private void loadTickets() {
        if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
            requestTickets(AppApplication.account.userId, "5",
                    "", "", context.getResources().getString(R.string.auctionBidTime),
                    context.getResources().getString(R.string.auctionSort), 0, false);
        } else {
            refreshLayout.refreshComplete();
        }
    }
    
    private void requestTickets(String userId, String status, String startTime, String endTime,
            String orderBy, String orderWay, int type, boolean isSilent) {
        int index = 1;
        if (type == 0) {
            pageIndex = 1;
            index = 1;
        } else if (type == 1) {
            // pageIndex 在加载成功后才递增
            index = pageIndex + 1;
        }
        TicketListTask task =
                new TicketListTask(((BaseActivity)context).getAutoCancelController(), context, type, "sell_ticket_list",
                        userId, status, startTime, endTime, "", "", orderBy, orderWay, "" + this.pageSize, "" + index, new SellTicketCallback(), isSilent);

        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }
    
    /**
     * item点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < (parent.getCount() - listView.getFooterViewsCount())) {
                // 埋点
                StatUtils.trackCustomEvent(getContext(), "auctionfailedfragment_item", null);
                Intent i = new Intent(context, AuctionFlowStatusActivity.class);
                i.putExtra("intent_auction_flow_status_flag", "flow_auction_resell");
                AuctionFlowBaseTicketInfo ticket = ticketAdapter.getTicket(position);
                i.putExtra("intent_auction_flow_status_ticketinfo", ticket);
                startActivity(i);
            }
        }
    };
    
    /**
     * 请求回调
     */
    private class SellTicketCallback implements TicketListCallback {


        @Override
        public void onSuccess(AuctionFlowBaseTicketInfoList data, int requercode) {
            refreshLayout.refreshComplete();
            if (data != null) {
                tickets = data.getTicketInfos();
                if (tickets != null) {
                    int fetchedSize = tickets.size();
                    if (tickets.size() > 0) {
                        setViewState(0);
                        if (requercode==0) {
                            loadedAuctionIds.clear();
                            ticketAdapter.clearTickets();
                            ticketAdapter.addTickets(tickets);
                            ticketAdapter.notifyDataSetChanged();
                        } else {
                            pageIndex++;
                            int loadedCount = loadedAuctionIds.size();
                            if (loadedCount>0) {
                                for (int j = 0;j<loadedCount ;j++ ) {
                                    for (int i=0; i<tickets.size();i++) {
                                        if (tickets.get(i).getAuctionId().equals(loadedAuctionIds.get(j))) {
                                            tickets.remove(i);
                                        }
                                    }
                                }
                            }
                            ticketAdapter.addTickets(tickets);
                            ticketAdapter.notifyDataSetChanged();
                        }
                        for(AuctionFlowBaseTicketInfo ticketèId :tickets) {
                            loadedAuctionIds.add(ticketèId.getAuctionId());
                        }
                    } else {
                        if (requercode==0) {
                            setViewState(3);
                        } else {
                            setViewState(0);
                            ticketAdapter.notifyDataSetChanged();
                        }
                    }
                    loadMoreContainer.loadMoreFinish(tickets == null || tickets.isEmpty(), tickets == null ? false
                            : (fetchedSize < pageSize ? false : true));
                }
            }
        }

        @Override
        public void onFailure(String error) {
            refreshLayout.refreshComplete();
            loadMoreContainer.loadMoreFinish(false, true);
            if (ticketAdapter.getCount() != 0) {
                setViewState(0);
                ticketAdapter.notifyDataSetChanged();
            } else {
                setViewState(2);
            }
        }
        
    }
    
    public void setViewState(int viewState) {
        switch(viewState) {
            case 0:
                // 有数据
                progressView.hideLoading();
                break;
            
            case 1:
                // 加载中
                progressView.showLoading();
                break;
                
            case 2:
                // 无网络-请求失败
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.reload), R.color.login_text_gray,
                        retryClickListener);
                break;
                
            case 3:
                // 无数据
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.buyandsell_nodata), R.color.login_text_gray, null);
                break;
        }
    }
    
    /**
     * 无网络重试-点击事件
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            setViewState(1);
            resetPageIndex();
            if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                requestTickets(AppApplication.account.userId, "5",
                        "", "", context.getResources().getString(R.string.auctionBidTime),
                        context.getResources().getString(R.string.auctionSort), 0, false);
            }
        }
    };
    
    private void resetPageIndex() {
        pageIndex = 1;
    }
    
}
