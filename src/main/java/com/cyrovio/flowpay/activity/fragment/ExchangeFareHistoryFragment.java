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
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.ExchangeTraceActivity;
import com.cyrovio.flowpay.api.data.FareOder;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeBean;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.PhoneFareRechargeTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.ExchangeRecordAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFareHistoryFragment extends LazyFragment{

    private View rootView;
    private Context context;
    private PtrFrameLayout refreshLayout;
    private ListView listView;
    private boolean firstLoad = true;
    private boolean viewCreated;

    private ExchangeRecordAdapter adapter;

    private int pageSize = 10;
    private int pageIndex = 1;
    LoadMoreListViewContainer loadMoreContainer;
    private List<FareOder> fareOrders = new ArrayList<FareOder>();
    private List<Integer> loadedOrderIds= new ArrayList<Integer>();

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setViewState(1);
            requestFares(0, false);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < parent.getCount() - listView.getFooterViewsCount()) {
                if(adapter!=null && adapter.getItem(position)!=null){
                    FareOder order = (FareOder) adapter.getItem(position);
                    // 跳转至订单详情页面
                    if (AppCommonUtils.checkLogin(context, resumeListener)){
                        ExchangeTraceActivity.launch(context, order.getOrderId()+"", 1, "", true);
                    }
                }

            }
        }
    };

    public class FareLoadCallback implements PhoneFareRechargeTask.PhoneFareRechargeCallback{

        @Override
        public void onSuccess(PhoneFareRechargeBean respData, int loadType) {
            if (respData != null){
                refreshLayout.refreshComplete();
                fareOrders = respData.getFareOrderList();
                int receivedCount = fareOrders == null ? 0 : fareOrders.size();
                if (fareOrders != null && fareOrders.size() > 0){
                    setViewState(0);
                    if (loadType == 0){
                        loadedOrderIds.clear();
                        adapter.clearOrders();
                        adapter.addOrders(fareOrders);
                    }else{
                        pageIndex++;
                        int loadedCount = loadedOrderIds.size();
                        if (loadedCount > 0){
                            for (int i = 0; i < loadedCount; i++) {
                                for (int j = 0; j < fareOrders.size(); j++) {
                                    if (fareOrders.get(j).getOrderId() == loadedOrderIds.get(i).intValue())
                                        fareOrders.remove(j);
                                }
                            }
                        }
                        adapter.addOrders(fareOrders);
                    }

                    for (FareOder order : fareOrders){
                        loadedOrderIds.add(order.getOrderId());
                    }

                }else{
                    if(loadType == 0){
                        setViewState(3);
                    }else{
                        setViewState(0);
                        adapter.notifyDataSetChanged();
                    }
                }
                loadMoreContainer.loadMoreFinish(fareOrders != null && fareOrders.isEmpty(),
                        receivedCount >= pageSize);
            }

        }

        @Override
        public void onError(String errMsg) {
            refreshLayout.refreshComplete();
            loadMoreContainer.loadMoreFinish(false, true);
            if(adapter.getCount() != 0){
                setViewState(0);
                adapter.notifyDataSetChanged();
            }else{
                setViewState(2);
            }
        }
    }

    /**
     * 在调用attach方法后回调此方法
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null){
                parent.removeView(rootView);
            }
        }else{
            rootView = inflater.inflate(R.layout.fragment_refreshload_no_head,
                    null);
            bindViews(rootView);
            viewCreated = true;
            setViewState(1);
            if (firstLoad){
                loadFirstPage();
                firstLoad = false;
            }
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    private void bindViews(View rootView) {

        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        listView=(ListView) rootView.findViewById(R.id.refresh_list);
        adapter = new ExchangeRecordAdapter(context, fareOrders);

        loadMoreContainer.useDefaultHeader();
        listView.setAdapter(adapter);

        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestFares(0, false);
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreView) {
                requestFares(1, false);
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        progressView = new LoadingViewHelper(refreshLayout);
    }

    private void loadFirstPage() {
        requestFares(0, false);
    }

    public void setViewState(int state){
        switch (state){
            case 0://正常状态
                progressView.hideLoading();
                break;
            case 1://正在加载
                progressView.showLoading();
                break;
            case 2://加载失败，可重试
                progressView.showMessage(R.drawable.no_app_data_task,context.getResources().getString(R.string.reload),
                        R.color.login_text_gray, retryClickListener);
                break;
            case 3://无数据
                progressView.showMessage(R.drawable.no_app_data_task,
                        context.getResources().getString(R.string.exchange_fare_nodata),
                        R.color.login_text_gray, null);
                break;
            default:
                break;
        }
    }

    private void requestFares(int loadType, boolean isByUser){
        int num = 1;
        if (loadType == 0){
            num = 1;
            pageIndex = 1;
        }else if (loadType == 1){
            num = pageIndex + 1;
        }
        new PhoneFareRechargeTask(((BaseActivity) context).getAutoCancelController(), context, pageSize, num, loadType, isByUser,
                new FareLoadCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());

    }


}
