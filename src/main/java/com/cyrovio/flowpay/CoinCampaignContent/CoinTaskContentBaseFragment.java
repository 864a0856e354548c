package com.cyrovio.flowpay.CoinCampaignContent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.cn21.android.util.AsyncFramework;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.api.data.BannerItem;
import com.cyrovio.flowpay.api.data.BannerListInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.task.BannerListLoader;
import com.cyrovio.flowpay.task.EarnFlowTaskListTask;
import com.cyrovio.flowpay.task.LocalTaskListTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.BannerLayout;
import com.cyrovio.flowpay.view.BaseListAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public abstract class CoinTaskContentBaseFragment<T> extends BaseFragment {
    protected BaseListAdapter<T> adapter;
    protected int campaignType;
    protected View contentView;
    protected Context context;
    protected LoadMoreListViewContainer loadMoreContainer;
    protected ListView listView;
    public final int pageSize = 10;
    public int pageIndex = 1;
    protected PtrFrameLayout refreshLayout;
    protected View popupBackground;
    protected RadioGroup tabGroup;
    protected RadioButton leftTab;

    protected LocalTaskListTask taskListLoader;
    protected EarnFlowTaskListTask moreTaskLoader;
    protected EarnFlowTaskListTask taskInfoLoader;

    protected BannerLayout bannerLayout;
    protected RelativeLayout bannerParent;
    protected View downlineGroup;

    private boolean initialLoadPending = true;
    private boolean dataRequested = false;
    protected int tabType;
    private boolean loadAllowed = true;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position >= adapterView.getCount() - listView.getFooterViewsCount()) {
                return;
            }

            Object object = adapterView.getAdapter().getItem(position);
            if (object instanceof TaskItemInfo) {
                TaskItemInfo itemInfo = (TaskItemInfo) object;
                new TaskClickHandler(context, resumeListener).openTask(itemInfo);
            }
        }
    };

    protected void cancelLoading() {
        if (taskListLoader != null && taskListLoader.getStatus() != AsyncFramework.Status.FINISHED) {
            taskListLoader.cancel();
        }
        if (taskInfoLoader != null && taskInfoLoader.getStatus() != AsyncFramework.Status.FINISHED) {
            taskInfoLoader.cancel();
        }
        if (moreTaskLoader != null && moreTaskLoader.getStatus() != AsyncFramework.Status.FINISHED) {
            moreTaskLoader.cancel();
        }
        refreshLayout.refreshComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserHidden();
        }
    }

    /**
     * 用户可见时调用
     */
    public void onUserVisible() {
        if (initialLoadPending) {
            initialLoadPending = false;
            tryLoad();
        }
    }

    /**
     * 用户不可见时调用
     */
    public void onUserHidden() {
    }

    synchronized private void tryLoad() {
        if (dataRequested && loadAllowed) {
            loadAllowed = false;
            loadData(isAdapterEmpty());
        } else {
            dataRequested = true;
        }
    }

    protected void loadData(boolean isEmptyAdapter) {
        if (isEmptyAdapter) {
            AppCommonUtils.showLoadingState(context, refreshLayout, progressView);
        }
        pageIndex = 1;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_coin_campaign_content, container,
                    false);
            initViews(contentView);
            initFragment();
        }
        return contentView;
    }

    protected void initViews(View viewRoot) {
        tabGroup = (RadioGroup) viewRoot.findViewById(R.id.view_head_tab_area);
        leftTab = (RadioButton) viewRoot.findViewById(R.id.view_head_tab_left);
        leftTab.setChecked(true);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                tabType = 0;
                if (R.id.view_head_tab_mid == checkedId) {
                    tabType = 4;
                }
                if (R.id.view_head_tab_right == checkedId) {
                    tabType = 1;
                }
                onTabChanged(tabType);
            }
        });
        View header = View.inflate(context, R.layout.head_banner, null);
        bannerParent = (RelativeLayout) header.findViewById(R.id.banner_parent);
        bannerLayout = (BannerLayout) header.findViewById(R.id.banner);
        downlineGroup = viewRoot.findViewById(R.id.group_downline);

        popupBackground = viewRoot.findViewById(R.id.popup_bg);
        refreshLayout = (PtrFrameLayout) viewRoot.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) viewRoot
                .findViewById(R.id.load_more_list_view_container);
        listView = (ListView) viewRoot.findViewById(R.id.refresh_list);
        listView.addHeaderView(header);
        progressView = new LoadingViewHelper(listView);
    }

    protected void initFragment() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            campaignType = bundle.getInt("type");
        }
        initAdapter();
        loadBanners();
        setupRefresh();
        if (tabGroup.getVisibility() == View.VISIBLE) {    //显示tab的界面设置点击事件
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    protected void onTabChanged(int type) {

    }

    protected void initAdapter() {}

    private void setupRefresh() {
        loadMoreContainer.useDefaultHeader();
        listView.setAdapter(adapter);
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView,
                        header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                pageIndex = 1;
                cancelLoading();
                onRefresh();
            }
        });
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView) {
                loadPage(pageIndex + 1);
            }
        });
    }

    private void loadBanners() {
        BannerListLoader bannerListLoader = new BannerListLoader(((BaseActivity) context).getAutoCancelController(), context, "1", String.valueOf(campaignType),
                new ErrorCodeCallback<BannerListInfo>() {
                    @Override
                    public void onSuccess(BannerListInfo data) {
                        showBanners(data.getBannerList());
                    }

                    @Override
                    public void onError(Exception ex, int errorCode) {
                    }
                });
        bannerListLoader.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    public void showBanners(final List<BannerItem> banners) {
        if (bannerLayout == null) {
            if (bannerParent != null) {
                bannerParent.setVisibility(View.GONE);
                downlineGroup.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (banners != null && banners.size() > 0) {
            if (bannerParent != null) {
                bannerParent.setVisibility(View.VISIBLE);
                downlineGroup.setVisibility(View.GONE);
            }
            List<String> urls = new ArrayList<>();
            for (BannerItem itemData : banners) {
                urls.add(itemData.getBannerUrl());
            }
            bannerLayout.setImageLoader(new BannerLayout.ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    ImageLoaderHelper.getInstance().displayImageWithResource(path, imageView, R.drawable.banner_default, 0);
                }
            });
            if(urls.size() <= 1) {
                bannerLayout.setAutoPlay(false);
            } else {
                bannerLayout.setAutoPlay(true);
            }
            bannerLayout.setViewUrls(urls);
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    if (AppCommonUtils.checkLogin(context, (EmptyCallback) null)) {
                        BannerItem itemData = banners.get(i);
                        BrowserTaskBean taskBean = new BrowserTaskBean();
                        taskBean.linkUrl = itemData.getLinkUrl();
                        taskBean.name = itemData.getTitle();
                        taskBean.shareUrl = itemData.getShareUrl();
                        taskBean.taskId = itemData.getTaskId();
                        taskBean.itemId = itemData.getTaskId();
                        taskBean.shareMsg = itemData.getShareMsg();
                        BrowserLauncher.getInstance()
                                .launch(context, new UniversalBrowserController(), taskBean,
                                        UniversalBrowserController.class.getSimpleName());
                    }
                }
            });
        } else {
            if (bannerParent != null) {
                bannerParent.setVisibility(View.GONE);
                downlineGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void onRefresh() {
    }

    protected void loadPage(int pageIndex) {

    }

    public boolean isAdapterEmpty() {
        return adapter == null || adapter.getCount() <= 0;
    }
}
