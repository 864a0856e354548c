/*
 * Shows a paged list of coin exchange records with pull-to-refresh, load-more and tap-through to a
 * detail screen. The first onCreateView binds the views, shows the loading state and requests page
 * 1. A refresh or load-more calls requestCoins, which starts an ExchangeFlowCoinListTask, and the
 * task reports back through FlowLoadCallback. The callback updates pageIndex, the adapter and
 * loadedExchangeIds, then sets the loading overlay with setViewState. The page counter and the set
 * of shown IDs are shared between the request and callback paths.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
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
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.NiubExchangeDetailActivity;
import com.cyrovio.flowpay.api.data.CoinExchangeRecord;
import com.cyrovio.flowpay.api.data.ExchangeFlowCoinList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.task.ExchangeFlowCoinListTask;
import com.cyrovio.flowpay.view.ExchangeFlowAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFlowHistoryFragment extends LazyFragment {

    private View rootView;
    private Context context;
    private PtrFrameLayout refreshLayout;
    private ListView listView;

    private ExchangeFlowAdapter adapter;

    /**
     * Number of records asked for per page; a reply this full tells the load-more footer that more
     * pages may follow.
     */
    private int pageSize = 10;
    /**
     * Last page that was loaded successfully; requestCoins resets it to 1 on refresh and asks for
     * the next page on load-more.
     */
    private int pageIndex = 1;
    LoadMoreListViewContainer loadMoreContainer;
    private List<CoinExchangeRecord> coinList = new ArrayList<CoinExchangeRecord>();
    private String exchangeType = "3";
    /**
     * IDs of every record already in the adapter, used to drop repeats from later pages; it is
     * cleared on each refresh.
     */
    private List<Integer> loadedExchangeIds= new ArrayList<Integer>();

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the spinner, then reloads from page 1.
            setViewState(1);
            requestCoins(exchangeType, 0, false);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Skips taps on footer rows such as the load-more footer, which sit past the adapter's
            // data rows.
            if (position < parent.getCount() - listView.getFooterViewsCount()) {
                if(adapter!=null && adapter.getRecord(position) != null){
                    Intent intent = new Intent(context, NiubExchangeDetailActivity.class);
                    // The detail screen receives the record's ID as a string.
                    intent.putExtra("coinExchangeId", adapter.getRecord(position).getCoinExchangeId() + "");
                    intent.putExtra("isFromExchangeHistory", true);
                    startActivity(intent);
                }

            }
        }
    };

    /**
     * Handles task results; loadType 0 means the first page or a refresh, and 1 means the next
     * page.
     */
    public class FlowLoadCallback implements com.cyrovio.flowpay.task.ExchangeFlowCoinListTask.Callback{

        @Override
        public void onSuccess(ExchangeFlowCoinList coinExchangeList, int loadType) {
            if (coinExchangeList != null){
                refreshLayout.refreshComplete();
                coinList = coinExchangeList.getCoinList();
                // Counted before repeats are removed, so hasMore reflects the raw reply: 10
                // received with 3 repeats still gives 10 >= 10, meaning more may follow.
                int receivedCount = coinList == null ? 0 : coinList.size();
                if (coinList != null && coinList.size() > 0){
                    setViewState(0);
                    // A refresh replaces the adapter contents and forgets the old IDs.
                    if (loadType == 0){
                        loadedExchangeIds.clear();
                        adapter.clear();
                        adapter.addItems(coinList);
                    }else{
                        // Advances only when a load-more brings records, so an empty or failed
                        // load-more asks for the same page again next time.
                        pageIndex++;
                        int loadedCount = loadedExchangeIds.size();
                        if (loadedCount > 0){
                            for (int i = 0; i < loadedCount; i++) {
                                for (int j = 0; j < coinList.size(); j++) {
                                    // Removes records from this page whose ID is already shown, so
                                    // overlapping pages do not add duplicate rows.
                                    if (coinList.get(j).getCoinExchangeId() == loadedExchangeIds.get(i).intValue())
                                        coinList.remove(j);
                                }
                            }
                        }
                        adapter.addItems(coinList);
                    }

                    for (CoinExchangeRecord record : coinList){
                        loadedExchangeIds.add(record.getCoinExchangeId());
                    }

                }else{
                    // An empty first page shows the no-data message, while an empty later page
                    // keeps the current list.
                    if(loadType == 0){
                        setViewState(3);
                    }else{
                        setViewState(0);
                        adapter.notifyDataSetChanged();
                    }
                }
                // The two arguments are emptyResult and hasMore: an empty list gives (true,
                // false), a null list gives (false, false), and 10 records give (false, true).
                loadMoreContainer.loadMoreFinish(coinList != null && coinList.isEmpty(),
                        receivedCount >= pageSize);

            }

        }

        @Override
        public void onError(String errMsg) {
            refreshLayout.refreshComplete();
            // Ends the footer's loading state but reports that more data may exist, so the user
            // can try load-more again.
            loadMoreContainer.loadMoreFinish(false, true);
            // Keeps the list if rows are already shown; only an empty list switches to the retry
            // message.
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
        // Kept for building intents, reading resources and the BaseActivity cast in requestCoins.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is kept across view rebuilds; it must be removed from its old parent
        // because a view can have only one parent.
        if (rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null){
                parent.removeView(rootView);
            }
        }else{
            rootView = inflater.inflate(R.layout.fragment_refreshload_no_head,
                    null);
            bindViews(rootView);
            // Only the first creation shows the spinner and loads data, so returning to the
            // fragment does not refetch.
            setViewState(1);
            loadFirstPage();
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
        // The adapter starts from the field's list, which is empty at this point.
        adapter = new ExchangeFlowAdapter(context, coinList);

        loadMoreContainer.useDefaultHeader();
        listView.setAdapter(adapter);

        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestCoins(exchangeType, 0, false);
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreView) {
                requestCoins(exchangeType, 1, false);
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        // Must run before any setViewState call, because each state uses progressView.
        progressView = new LoadingViewHelper(refreshLayout);
    }

    private void loadFirstPage() {
        requestCoins(exchangeType, 0, false);
    }

    /**
     * 0 hides the overlay, 1 shows the spinner, 2 shows a reload prompt wired to
     * retryClickListener, and 3 shows the no-data message without a click action; other values do
     * nothing.
     */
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
                        context.getResources().getString(R.string.exchange_flow_nodata),
                        R.color.login_text_gray, null);
                break;
            default:
                break;
        }
    }

    /**
     * isNext 0 requests page 1 and resets pageIndex, and 1 requests pageIndex + 1; any other value
     * requests page 1 without a reset. For example, after page 1 loads, load-more asks for page 2.
     */
    private void requestCoins(String exchangeType, int isNext, boolean isByUser){
        int num = 1;
        if (isNext == 0){
            num = 1;
            pageIndex = 1;
        }else if (isNext == 1){
            num = pageIndex + 1;
        }
        // Needs the host activity to be a BaseActivity, or the cast throws. The task runs on the
        // app's worker pool.
        new ExchangeFlowCoinListTask(((BaseActivity) context).getAutoCancelController(), context, exchangeType, num, pageSize, isNext, isByUser,
                new FlowLoadCallback()).executeOnExecutor(AppApplication.instance.getWorkerPool());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
