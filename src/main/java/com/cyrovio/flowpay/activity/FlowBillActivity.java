package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CoinInfo;
import com.cyrovio.flowpay.api.data.CoinList;
import com.cyrovio.flowpay.task.CoinListTask;
import com.cyrovio.flowpay.utils.CacheStore;
import com.cyrovio.flowpay.view.BillMenuPopup;
import com.cyrovio.flowpay.view.FlowBillAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * com.cyrovio.flowpay.activity 账单查询
 */

public class FlowBillActivity extends SecondLevelActivity implements View.OnClickListener, BillMenuPopup.OnMenuItemClickListener {
    private HeadView headView;
    private BillMenuPopup typePopup;
    private ListView billListView;
    private FlowBillAdapter billAdapter;
    private Context activityContext;
    private View popupBgView;
    private final int initialPage = 0;
    private final int refreshPage = 1;// 0：表示加载；1：表示加载下一页
    private PtrFrameLayout refreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    private int billType = 0;
    private int pageNo = 1;
    private CacheStore cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_bill_layout);

        cache = CacheStore.getInstance(this);
        activityContext = this;
        initViews();
        loadCachedCoins(billType);
        showStatus(1, billType);
        loadBills(initialPage, billType, 1, 15, false);
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("牛币账单");
        headView.h_right.setVisibility(View.VISIBLE);
        headView.h_right.setImageResource(R.drawable.bill_type_selector);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setOnClickListener(this);
        headView.h_left.setOnClickListener(this);
        popupBgView = findViewById(R.id.popup_bg_view);
        typePopup = new BillMenuPopup(activityContext, this);
        typePopup.setSelectedIndex(0);
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupBgView.setVisibility(View.GONE);
                headView.h_right.setImageResource(R.drawable.bill_type_selector);
            }
        });

        billListView = (ListView) findViewById(R.id.refresh_list);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        billAdapter = new FlowBillAdapter(this, new ArrayList<CoinInfo>());
        billListView.setAdapter(billAdapter);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
        refreshLayout.setLoadingMinTime(1000);
        mLoadingViewHelperController = new LoadingViewHelper(refreshLayout);

        //setup pull to refresh
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, billListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadBills(initialPage, billType, 1, 15, false);
            }
        });

        //setup load more for list view
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
                loadBills(refreshPage, billType, pageNo + 1, 15, false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.m_head_right:
                typePopup.showAsDropDown(v);
                showPopupBackground();
                headView.h_right.setImageResource(R.drawable.bill_type_press);
                break;
        }
    }

    private void showPopupBackground() {
        Animation in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        popupBgView.startAnimation(in);
        popupBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
            popupBgView.setVisibility(View.GONE);
            headView.h_right.setImageResource(R.drawable.bill_type_selector);
        }

        switch (position) {
            case 0:
                switchBillType(0);
                headView.h_title.setText("牛币账单");
                break;
            case 1:
                switchBillType(8);
                headView.h_title.setText("流量券账单");
                break;
            default:
                break;
        }
    }

    private void switchBillType(int type) {
        if (billType != type) {
            this.billType = type;
            this.pageNo = 1;//recovery page number
            loadCachedCoins(type);//load cache data first
            loadBills(initialPage, billType, 1, 15, true);
        }
    }

    private void loadBills(final int pageType, int billType, int pageNo, int pageSize, boolean cancelCurrentTask) {
        new CoinListTask(getAutoCancelController(), this, pageType, taskCallback, billType, pageSize, pageNo, cancelCurrentTask).executeOnExecutor(AppApplication.instance
                .getWorkerPool());
    }

    private CoinListTask.CoinListCallback taskCallback = new CoinListTask.CoinListCallback() {
        @Override
        public void onCoinsLoaded(Object result, int pageType, int page, int type) {
            if (pageType == initialPage) {
                onFirstPageLoaded(result, page, type);
            } else {
                onNextPageLoaded(result, page, type);
            }
        }

        @Override
        public void onCoinsFailed(String errMsg, int pageType) {
            refreshLayout.refreshComplete();
            if (pageType == refreshPage) {//when call load failed
                loadMoreContainer.loadMoreError(0, "");
            } else {//when call refresh failed
                if (billAdapter != null && billAdapter.getCount() > 0) {
                    showStatus(0, billType);
                } else {
                    showStatus(2, billType);
                }
            }
        }
    };

    // status: 0 content, 1 loading, 2 load failed, 3 no data
    public void showStatus(int status, int tag) {
        switch (status){
            case 0:
                mLoadingViewHelperController.hideLoading();
                break;
            case 1:
                mLoadingViewHelperController.showLoading();
                break;
            case 2:
                mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, mLoadFailedClickListener);
                break;
            case 3:
                //by type showing different tip
                if (tag == 0) {
                    mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, activityContext.getResources().getString(R.string.no_data_nb), R.color.login_text_gray, null);
                }else{
                    mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, activityContext.getResources().getString(R.string.no_data_ticket), R.color.login_text_gray, null);
                }
                break;
            default:
                break;
        }

    }

    private View.OnClickListener mLoadFailedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //load failed, reloading
            mLoadingViewHelperController.showLoading();
            loadBills(initialPage, billType, 1, 15, false);
        }
    };

    private void onFirstPageLoaded(Object result, int page, int type) {
        refreshLayout.refreshComplete();
        pageNo = 1;//recovery when page no changed
        getAutoCancelController().cancelAll();

        List<CoinInfo> coins = null;
        if (result != null) {
            coins = (List<CoinInfo>) result;
            if (page == 1) {
                cacheCoins(type, coins);
            }
        }
        if (billAdapter != null) {
            billAdapter.clearData();
            billAdapter.addData(coins);
        }
        if (billListView != null && billListView.getChildCount() > 0) {
            billListView.setSelection(0);
        }

        if (coins == null || coins.isEmpty()) {
            showStatus(3, this.billType);
        } else {
            showStatus(0, this.billType);
        }

        loadMoreContainer.loadMoreFinish(coins == null || coins.isEmpty(), coins != null && coins.size() >= 15);
    }

    private void onNextPageLoaded(Object result, int page, int type) {
        List<CoinInfo> coins = null;
        if (result != null) {
            coins = (List<CoinInfo>) result;
            if (page == 1) {
                cacheCoins(type, coins);
            }
        }
        if (billAdapter != null) {
            billAdapter.addData(coins);
            pageNo++;
        }
        loadMoreContainer.loadMoreFinish(coins == null || coins.isEmpty(), coins != null && coins.size() >= 15);
    }

    private List<CoinInfo> loadCachedCoins(int billType) {
        if (AppApplication.account == null) return null;
        String userId = AppApplication.account.userId;
        if (TextUtils.isEmpty(userId)) return null;

        String key = userId + "_" + billType;
        CoinList cached = (CoinList) cache.getObject(key);
        if (cached == null) return null;

        billAdapter.clearData();
        billAdapter.addData(cached.getCoinList());
        if (billListView != null && billListView.getChildCount() > 0) {
            billListView.setSelection(0);
        }
        return cached.getCoinList();
    }

    private void cacheCoins(int billType, List<CoinInfo> coins) {
        if (AppApplication.account == null) return;
        String userId = AppApplication.account.userId;
        if (TextUtils.isEmpty(userId)) return;
        String key = userId + "_" + billType;
        CoinList cached = new CoinList();
        cached.setCoinList(coins);

        cache.putObject(key, cached);
    }
}
