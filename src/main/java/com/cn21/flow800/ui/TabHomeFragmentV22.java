/*
 * Shows a pull-to-refresh, paged list of activities with a header, a sort bar and a filter dialog,
 * and passes each sort, filter and paging action to an ActivityPresenter. Requests go through
 * requestActivities, which sends the current offset and page size to the presenter. Results come
 * back through loadActivities, which builds the item list on an IO thread and then, on the main
 * thread, merges it into the shared activities list. The same step updates offset, totalCount, the
 * notice, the empty-state stub, the load-more footer and the adapter. The views, adapter and stub
 * are created in onCreateView, so refreshList and loadActivities rely on it having run first.
 */
package com.cn21.flow800.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrovio.flowpay.R;
import com.cn21.flow800.bean.aty.ActivityResponse;
import com.cn21.flow800.bean.aty.FLActivityInfo;
import com.cn21.flow800.bean.aty.FilterGroup;
import com.cn21.flow800.ui.widget.FilterDialog;
import com.cn21.flow800.ui.widget.FilterPanel;
import com.cn21.flow800.ui.widget.HomeSortbarView;
import com.cn21.flow800.ui.widget.NoticeLayout;
import com.cn21.flow800.ui.widget.flowpay.ActivityHeaderView;
import com.cn21.flow800.util.TextUtil;
import com.cyrovio.flowpay.commonlib.analytics.PageTracker;
import com.cn21.utils.LogUtil;
import com.cyrovio.flowpay.commonlib.util.ShareUrlUtil;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description : 主Tab 主动 Fragment
 */
public class TabHomeFragmentV22 extends BaseFragment implements ActivityListView {

    PtrFrameLayout       ptrLayout;
    LoadMoreListViewContainer loadMoreContainer;
    ListView             listView;
    ImageView            toTopImage;
    HomeSortbarView sortBar;
    /**
     * Set to true when loadActivities takes its items from the presenter's cache, and to false
     * when they come from a server response.
     */
    boolean                   fromCache;
    NoticeLayout              noticeLayout;

    private FilterDialog filterDialog;
    private FilterPanel  filterPanel;

    private ActivityPresenter activityPresenter;

    private ActivityAdapter     adapter;
    private List<FLActivityInfo> activities;
    /**
     * Holds the next_offset from the last response rather than a count computed here.
     * refreshActivities resets it to 0 so that the next fetch starts from the first page.
     */
    private int                 offset;
    private int                 totalCount;
    private final int           pageSize = 10;
    /**
     * Once set to true it is never cleared, so showNotice displays at most one notice for the life
     * of this fragment instance.
     */
    private boolean             noticeShown;
    /**
     * Incremented by every requestActivities call. In the loadMore branch of loadActivities, the
     * stub is hidden only while this is at most 1, that is, only for the first request.
     */
    private int                 loadCount;
    private ActivityHeaderView  headerHolder;


    private Context         context;
    private RefreshReceiver receiver;
    private View rootView;

    public TabHomeFragmentV22() {
        activities = new ArrayList<>();
        offset = 0;
        noticeShown = false;
        loadCount = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setReenterTransition(true);
        activityPresenter = new ActivityPresenter(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated rootView is kept across view re-creation. A reused view is first detached
        // from its old parent, because Android throws if a view that already has a parent is added
        // again.
        if (rootView != null){
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null){
                viewGroup.removeView(rootView);
            }
        }else {
            // Setup runs only on first inflation, so the receiver, listeners, adapter and stub are
            // each created once per fragment instance.
            rootView = inflater.inflate(R.layout.fragment_tab_home_v22, null);
            bindViews(rootView);
            context = getActivity();
            registerReceiver();
            noticeLayout = (NoticeLayout) rootView.findViewById(R.id.view_notice_layout);
            //init header/sort-bar/filter/list view
            initHeaderViews(rootView);
            initSortBar();
            initFilter();
            initList();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches only when nothing is shown yet, so returning to an already populated fragment
        // does not trigger a reload.
        if (activities == null || activities.size() ==0){
            refreshList();
        }
    }

    private void bindViews(View root){
        ptrLayout = (PtrFrameLayout) root.findViewById(R.id.refresh_pull_container);
        loadMoreContainer = (LoadMoreListViewContainer) root.findViewById(R.id.load_more_list_view_container);
        listView = (ListView) root.findViewById(R.id.home_fragment_listView);
        toTopImage = (ImageView) root.findViewById(R.id.to_top_image);
        sortBar = (HomeSortbarView) root.findViewById(R.id.home_fragment_suspension_filter);
    }

    public static TabHomeFragmentV22 newInstance(){
        Bundle args = new Bundle();
        TabHomeFragmentV22 fragment = new TabHomeFragmentV22();
        fragment.setArguments(args);
        return fragment;
    }

    public void initHeaderViews(View root) {
        headerHolder = new ActivityHeaderView(root);

        headerHolder.subtitleView.setVisibility(View.GONE);
        headerHolder.titleText.setText("活动");
        headerHolder.iconView.setVisibility(View.GONE);
        headerHolder.moreView.setVisibility(View.GONE);
    }

    /**
     * Sets the sort and filter listeners of the sort bar.
     */
    public void initSortBar() {
        sortBar.setSorterListener(new HomeSortbarView.SorterListener() {
            @Override
            public void onSortSelected(int sort) {
                // The presenter is told first, and then the bar highlights the button for sort
                // code 1 or 3. Any other code leaves the sort buttons as they were, but the filter
                // button is still deselected.
                activityPresenter.changeSort(sort);
                if (1 == sort) {
                    sortBar.selectNewSort();
                } else if (3 == sort) {
                    sortBar.selectHotSort();
                }
                sortBar.deselectChoose();
            }
        });

        sortBar.setFilterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityPresenter.openFilter();
            }
        });
    }

    public void initFilter() {
        filterPanel = new FilterPanel(getActivity(), null);
        filterPanel.setCallback(new FilterPanel.Callback() {

            @Override
            public void onFilterSelected(int group, String subGroup, String selected, String name) {
                // Only analytics events depend on group and selected here. Each combination that
                // is not listed, such as group 0 with "3", sends no event but still reaches the
                // presenter below.
                switch (group) {
                    case 0:
                        if (selected.equals(String.valueOf(1))) {
                            PageTracker.trackEvent(context, "activity_filter_flow", null);
                        } else if (selected.equals(String.valueOf(2))) {
                            PageTracker.trackEvent(context, "activity_filter_fee", null);
                        } else if (selected.equals(String.valueOf(9))) {
                            PageTracker.trackEvent(context, "activity_filter_niucoin", null);
                        }
                        break;
                    case 1:
                        if (selected.equals(String.valueOf(2))) {
                            PageTracker.trackEvent(context, "activity_filter_subscription", null);
                        } else if (selected.equals(String.valueOf(5))) {
                            PageTracker.trackEvent(context, "activity_filter_finance", null);
                        } else if (selected.equals(String.valueOf(4))) {
                            PageTracker.trackEvent(context, "activity_filter_game", null);
                        } else if (selected.equals(String.valueOf(1))) {
                            PageTracker.trackEvent(context, "activity_filter_daily", null);
                        } else if (selected.equals(String.valueOf(6))) {
                            PageTracker.trackEvent(context, "activity_filter_other", null);
                        }
                        break;
                    case 2:
                        if (selected.equals(String.valueOf(4))) {
                            PageTracker.trackEvent(context, "activity_filter_local", null);
                        } else if (selected.equals(String.valueOf(0))) {
                            PageTracker.trackEvent(context, "activity_filter_recommend", null);
                        }
                        break;
                }
                sortBar.selectChoose();
                activityPresenter.filterSelected(group, selected);

            }

            @Override
            public void onSubFilterSelected(int group, String subGroup, int selected, String name) {
                // Only a sub-filter under group 0 with the subgroup title "活动类型" passes its index
                // on. Every other sub-selection sends -1 for that group.
                if (group == 0 && subGroup.equals("活动类型")) {
                    activityPresenter.filterSubSelected(group, selected);
                } else {
                    activityPresenter.filterSubSelected(group, -1);
                }
            }

            @Override
            public void onFilterReset() {
                activityPresenter.selectFilter("-1");
            }

            @Override
            public void onFilterClose() {
                activityPresenter.onFilterClose();
            }
        });

        filterDialog = new FilterDialog(getActivity(), filterPanel);
    }

    public void initList() {
        // pull/more-load to refresh activities
        ptrLayout.setLoadingMinTime(1000);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list view rather than the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshActivities();
            }
        });

        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadMoreActivities();
            }
        });

        // stubView is the loading and empty-state overlay on the list. refreshList and
        // loadActivities both use it, so it must exist before either of them runs.
        stubView = new LoadingViewHelper(listView);
        //init list view
        listView.setDivider(null);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked item's link, id, title, logo and the object itself are packed into a
                // Bundle and handed to ShareUrlUtil.share.
                FLActivityInfo activity = (FLActivityInfo) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("UEL_KEY", activity.getHref());
                bundle.putString("activity_id", activity.getActivity_id());
                bundle.putString("OBJECT_FLAG", FLActivityInfo.class.getSimpleName());
                bundle.putString("UEL_KEY", activity.getHref());
                bundle.putString("SHARE_CONTENT", activity.getActivity_title());
                bundle.putString("SHARE_LOGO", activity.getLogo_url());
                bundle.putSerializable("OBJECT", activity);
                ShareUrlUtil.share(getActivity(), bundle);
            }
        });

        toTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the adapter again makes the ListView start from its first row, which is
                // how this button returns the list to the top.
                listView.setAdapter(adapter);
                toTopImage.setVisibility(View.GONE);
            }
        });

        adapter = new ActivityAdapter(getActivity(), activities);
        listView.setAdapter(adapter);
    }

    private void registerReceiver() {
        // The null check stops the receiver from being registered twice. onDestroy unregisters it
        // through the same context.
        if (receiver == null) {
            receiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("reflesh_view");
            intentFilter.addAction("logout");
            context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Shows cached activities at once when the list is empty, then asks for fresh data from the
     * current offset.
     */
    public void refreshList() {
        stubView.hideLoading();
        if (activities == null || activities.size() == 0) {
            activities = activityPresenter.loadCachedActivities();
        }
        adapter.setData(activities);
        adapter.notifyDataSetChanged();
        stubView.hideLoading();
        requestActivities(true);
    }

    // pull-to-refresh
    public void refreshActivities() {
        // Both counters are cleared before the request, so fetchActivities is called with offset
        // 0.
        offset = 0;
        totalCount = 0;
        if (offset == 0 && totalCount == 0 && activities == null) {
            stubView.hideLoading();
        }
        requestActivities(false);
        LogUtil.d("Home: onRefresh offset - " + this.offset);
    }

    // load more
    public void loadMoreActivities() {
        requestActivities(false);
        LogUtil.d("Home: onLoadMore offset - " + this.offset);
    }

    /**
     * The showDialog flag does not affect the request. Only loadCount and the presenter call
     * depend on this method.
     */
    private void requestActivities(boolean showDialog) {
        loadCount++;
        activityPresenter.fetchActivities(offset, pageSize);
    }

    /**
     * Process activity response.
     *
     * @param response server response, may be null
     * @param loadMore when set, the cached list is used instead of the response
     * @param mode     0 replaces the shown list, other values append to it
     */
    public void loadActivities(ActivityResponse response, final boolean loadMore, final int mode) {
        // The OnSubscribe body runs on an IO thread and emits one list. That list may be null if
        // neither branch sets it or if an exception occurs, because onNext is called from finally.
        Observable.create(new Observable.OnSubscribe<List<FLActivityInfo>>() {
            @Override
            public void call(Subscriber<? super List<FLActivityInfo>> subscriber) {
                List<FLActivityInfo> items = null;
                try {
                    // 存储活动列表进数据库
                    if(!loadMore && response != null)
                    {
                        items = response.getItem();

                        // The list is changed in place, so items itself loses every element whose
                        // item type is not 1. The return value is not needed.
                        filterFlowActivities(items);  // keep only items of type 1

                        fromCache = false;

                        // Only mode 0 results are passed to saveActivities. Appended pages are
                        // never stored.
                        if (mode == 0) {
                            LogUtil.d("Home: 存储活动列表进数据库");
                            activityPresenter.saveActivities(items);
                        }
                    }else{
                        // 从数据库获取活动
                       if(mode == 0){
                           // The cache is read only for mode 0, and only while nothing is
                           // displayed yet. Otherwise items stays null.
                           if (activities == null || activities.size() <= 0) {
                               LogUtil.d("Home: 从数据库获取活动");
                               items = activityPresenter.loadCachedActivities();
                               LogUtil.d("Home: 数据库长度：" + items.size());
                               fromCache = true;
                           }
                       }
                    }
                }catch (Exception e){
                    LogUtil.log(e);
                }finally {
                    subscriber.onNext(items);
                }
            }
        }).subscribeOn(Schedulers.io()) // 上面代码执行在子线程
         .observeOn(AndroidSchedulers.mainThread()) // 下面代码执行在主线程
         .subscribe(new Action1<List<FLActivityInfo>>() {
                    @Override
                    public void call(List<FLActivityInfo> items) {
                        try {
                            // A cache read (loadMore set) never touches activities, offset or
                            // totalCount here. Only a fresh response changes the list and the
                            // paging counters.
                            if(!loadMore)
                            {
                                if (mode == 0) {
                                    // Mode 0 replaces the whole list. Any other mode appends, so a
                                    // follow-up page of 10 added to 10 shown items gives 20.
                                    activities.clear();
                                }
                                activities.addAll(items);

                                if (response != null) {
                                    // The server drives paging. For example, next_offset 10 with
                                    // total_count 25 lets loadMoreActivities ask for the page
                                    // starting at 10.
                                    offset = response.getNext_offset();
                                    totalCount = response.getTotal_count();
                                    //show notice
                                    String notice = response.getActivity_notice_desc();
                                    showNotice(notice);
                                }
                            }

                        }catch (Exception e){
                            LogUtil.log(e);
                        }finally {
                            try {
                                // Everything in this finally block runs even if the merge above
                                // threw, so the stub, the footer and the refresh state are always
                                // updated.
                                if (loadMore) {
                                    if (activities != null && activities.size() > 0) {
                                        if (loadCount <= 1) {
                                            hideStub();
                                        }
                                    } else {
                                        // When the cache yields nothing, a reload button is shown.
                                        // Tapping it hides the stub and starts a full refresh from
                                        // offset 0.
                                        stubView.showMessage(R.drawable.stub_no_app_data_task, getString(R.string.reload),
                                                R.color.stub_login_text_gray, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        hideStub();
                                                        refreshActivities();
                                                    }
                                                });
                                    }
                                    // After a cache read, the load-more footer is always put into
                                    // its error state.
                                    loadMoreContainer.loadMoreError(-1, "");
                                } else {
                                    if (activities != null && activities.size() > 0) {
                                        hideStub();
                                    } else {
                                        LogUtil.d("Home: 活动列w表 没有数据");
                                        stubView.showMessage(R.drawable.stub_no_app_data_task,
                                                context.getResources().getString(R.string.tab_home_act_no_data),
                                                R.color.stub_login_text_gray, null);
                                    }
                                    // The footer is updated only once a total count is known. More
                                    // pages are reported only while 0 < offset < totalCount, so
                                    // offset 30 with total 25 ends paging, and so does offset 0.
                                    if (totalCount > 0) {
                                        loadMoreContainer.loadMoreFinish( response != null &&  items != null && items.size() > 0 && !loadMore, offset > 0 && offset < totalCount);
                                    }
                                }
                                // Only mode 0 ends the pull-to-refresh spinner and resets the list
                                // to the top. For appended pages, the adapter is only notified.
                                if (mode == 0) {
                                    ptrLayout.refreshComplete();
                                }
                                if (adapter != null) {
                                    adapter.setData(activities);
                                    if (mode == 0) {
                                        listView.setAdapter(adapter);
                                        listView.scrollTo(0, 0);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                LogUtil.log(e);
                            }
                        }
                    }
                });
    }

    /**
     * Show filter dialog
     * @param groups filter groups shown in the panel
     */
    public void showFilterDialog(List<FilterGroup> groups) {
        filterPanel.setData(groups);
        filterDialog.show();
    }

    public void onSortSelected(int sort) {
    }

    /**
     * Update sort bar button
     * @param sort selected sort
     */
    public void updateSortBar(int sort) {
        // Codes 0 and 4 both highlight the filter button and reset the sort buttons. Codes 1 and 3
        // highlight one sort button. Any other code deselects the filter button.
        switch (sort) {
            case 0:
            case 4:
                sortBar.selectChoose();
                sortBar.resetSort();
                break;
            case 1:
                sortBar.selectNewSort();
                break;
            case 3:
                sortBar.selectHotSort();
                break;
            default:
                sortBar.deselectChoose();
                break;
        }
    }

    public void resetSortBar() {
        sortBar.deselectChoose();
    }

    private void showNotice(String notice) {
        // Shows a notice only if the layout exists, the text is not empty and no notice has been
        // shown yet.
        if (noticeLayout != null && !TextUtil.isEmpty(notice) && !noticeShown) {
            noticeLayout.showNotice(notice);
            noticeShown = true;
        }
    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions lead to the same full refresh from offset 0.
            if ("reflesh_view".equals(action)
                    ||
                "logout".equals(action)
                    ){

                refreshActivities();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a visible notice when the view is torn down. Because noticeShown stays true, the
        // notice does not come back when the kept rootView is reused.
        if (noticeLayout != null && noticeLayout.getVisibility() == View.VISIBLE) {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered with the activity context in onCreateView, so it is
        // unregistered with that same context.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Removes every item whose item type is not 1.
     */
    private List<FLActivityInfo> filterFlowActivities(List<FLActivityInfo> list){
        // A null or empty list is returned unchanged. Removal goes through the iterator, so the
        // list can be changed while it is being walked.
        if (list != null && list.size() >0){
            for (Iterator<FLActivityInfo> iterator = list.iterator() ; iterator.hasNext();){
                if (1 != iterator.next().getItem_type()){
                    iterator.remove();
                }
            }
        }
        return list;
    }
}
