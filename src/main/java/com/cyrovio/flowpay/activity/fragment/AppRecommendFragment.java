/*
 * Shows a paged list of recommended apps with pull-to-refresh and a load-more footer. A first load
 * runs LoadAppListTask, which can fill the adapter from AppRecommendDao and then starts a
 * NetworkAppLoader whose results arrive through dataLoadListener; reaching the list's end requests
 * further pages through the same listener. The page, hasMore, noMoreData and loading fields are
 * shared by these paths, and loading keeps pull, scroll and type-switch loads from overlapping. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, switches the list type
 * while the page is visible.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppRecommendActivity;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.dao.ItemStateListener;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.net.NetworkAppLoader;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.AppRecommendAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.RefreshFramLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppRecommendFragment extends BaseFragment implements View.OnClickListener, RefreshFramLayout.PullActionListener,
        RefreshFramLayout.PullStateListener {

    /**
     * Static, so every instance shares it; a listType 1 page reloads on its next show while this
     * is true, then clears it.
     */
    public static boolean needRefresh = false;
    private LoadStateListener loadStateListener;

    int currentLoadType;

    private View rootView;
    private RefreshFramLayout refreshLayout;
    private View progressView;
    private View iconView;
    private TextView pullNote;
    private TextView refreshTime;

    // Footer
    View footerView;
    private ProgressBar footerProgress;
    private TextView loadMoreText;

    ListView listView;
    AppRecommendAdapter adapter;
    private AppRecommendTypeHandleBrocast typeReceiver = null;

    private final int typeAll = 0;
    private final int typeRecommend = 1;
    private final int typeSigned = 2;
    private final int typeFinished = 3;

    Context context = null;
    private AppRecommendActivity activity;
    /**
     * Set by onActionPull, the scroll listener and reloadForType, and cleared only in
     * onRefreshDone; while set, new pulls, page loads and type switches are ignored.
     */
    private boolean loading = false;

    private SharedPreferences prefs = null;

    /**
     * 0 for the full list and 1 for the signing list; it picks the DAO query, the empty-state text
     * and, through setTypeFilter, typeFilter.
     */
    int listType = 0;

    private String homeId = "";

    /**
     * Nonzero skips the DAO cache in LoadAppListTask, so only the network result fills the list.
     */
    int gotoAppList = 0;
    /**
     * Next page to request; reset to 1 by resetPaging and advanced in onPageShown only after a
     * full page arrives.
     */
    int page = 1;
    boolean hasMore = false;
    int pageSize = 10;
    /**
     * Current list type sent to both loaders and broadcast to the activity; only reloadForType
     * changes it.
     */
    int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // context and activity must be set before registerTypeReceiver, which registers through
        // context; the cast requires the host to be an AppRecommendActivity.
        context = getActivity();
        activity = (AppRecommendActivity) context;
        registerTypeReceiver();
        super.onCreate(savedInstanceState);
    }

    private void registerTypeReceiver() {
        typeReceiver = new AppRecommendTypeHandleBrocast();
        IntentFilter appIntentFilter = new IntentFilter("com.cyrovio.flowpay.AppRecommendFragment");
        context.registerReceiver(typeReceiver, appIntentFilter);
    }

    /**
     * Gates the broadcast receiver, so type switches reach only the page the user is looking at.
     */
    private boolean visible = false;
    /**
     * Ensures the automatic first load and tips check run on the first visible call only.
     */
    private boolean firstShow = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A visible hint that arrives before onCreateView falls into the else branch and leaves
        // visible false; onActivityCreated repeats the call for listType 0 once the view exists.
        if (isVisibleToUser && rootView != null) {
            if (firstShow || (listType == 1 && needRefresh)) {
                updateEmptyState(STATE_LOADING);
                loadFirstPage();
                showTipsIfNeeded();
                firstShow = false;
                if (listType == 1) {
                    needRefresh = false;
                }
            }
            visible = true;
            // Tells receivers of the activity action which type this page currently shows, every
            // time the page becomes visible.
            Intent it = new Intent();
            it.setAction("com.cyrovio.flowpay.AppRecommendActivity");
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            it.putExtras(bundle);
            context.sendBroadcast(it);
        } else {
            visible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_no_head, null);
        readArguments();
        initViews(rootView);
        initListeners();
        return rootView;
    }

    private void readArguments() {
        if (getArguments() != null) {
            gotoAppList = getArguments().getInt("gotoAppList");
            listType = getArguments().getInt("listType");
            // Bundle.getString gives null for a missing key, replacing the empty default.
            homeId = getArguments().getString("homeId");
            setTypeFilter(listType);
        }
    }

    private void initViews(View rootView) {
        // The adapter starts empty; rows arrive only through onDataLoaded and onLoadMoreSuccess.
        adapter = new AppRecommendAdapter(context, new ArrayList<AppInfo>(), R.layout.listview_item_installappnative, 0);
        refreshLayout = (RefreshFramLayout) rootView.findViewById(R.id.refresh_pull_container);
        refreshLayout.setOnActionPullListener(this);
        refreshLayout.setOnPullStateChangeListener(this);
        progressView = rootView.findViewById(android.R.id.progress);
        iconView = rootView.findViewById(android.R.id.icon);
        iconView.setVisibility(View.INVISIBLE);
        pullNote = (TextView) rootView.findViewById(R.id.pull_note);
        refreshTime = (TextView) rootView.findViewById(R.id.refresh_time);
        refreshTime.setText(R.string.note_not_update);
        pullNote.setText(R.string.note_pull_down);
        listView = (ListView) rootView.findViewById(R.id.refresh_list);
        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        initFooter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        stateView = new LoadingViewHelper(listView);

        // Inflated once here and reused by every tips dialog.
        confirmDialogView = ((BaseActivity)context).getLayoutInflater()
                .inflate(R.layout.dialog_apprecommend_confirm, null);
        confirmDialogView.findViewById(R.id.confirm_btn).setOnClickListener(this);

    }

    private void initFooter() {
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.listfooter_more, null);
        footerView.setVisibility(View.VISIBLE);

        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.pull_to_refresh_progress);
        loadMoreText = (TextView) footerView.findViewById(R.id.load_more);
        footerProgress.setVisibility(View.GONE);
        loadMoreText.setText(getResources().getString(R.string.more_data));

        listView.addFooterView(footerView);
        // The footer stays attached but hidden until updateFooterVisibility shows it.
        footerView.setVisibility(View.GONE);
    }

    private void initListeners() {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Maps listType to the filter string sent to the network loader: 0 and 4 give empty, 1 gives
     * "3", 2 gives "1", 3 gives "2"; any other value keeps the previous filter.
     */
    private void setTypeFilter(int type) {
        if(type == 0) {
            typeFilter = "";
        }else if (type == 1) {
            typeFilter = "3";
        } else if (type == 2){
            typeFilter = "1";
        } else if (type == 3) {
            typeFilter = "2";
        } else if(type == 4) {
            typeFilter = "";
        }
    }

    private void showTipsIfNeeded() {
        new CheckTipsTask(null).execute(new Void[0]);
    }

    /**
     * Reads the "apptips" flag off the main thread, waits 800 ms, then shows the tips dialog on
     * the main thread; the flag defaults to true and is written false after showing, so the dialog
     * appears only while the stored flag is unset or true.
     */
    private class CheckTipsTask extends BaseAsyncTask {

        public CheckTipsTask(AutoCancelController host) {
            super(host);
        }

        protected Boolean checkTips(Void... params) {
            prefs = PrefsHelper.getPrefs(context);
            boolean showTips = prefs.getBoolean("apptips", true);
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return showTips;
        }

        protected void showTips(Boolean result) {
            if (result) {
                // The dialog is built once and reshown afterwards; each show dims the content view
                // first so the dismiss listener has something to restore.
                if (dialog == null) {
                    dimView(((BaseActivity)context).getWindow().getDecorView().findViewById(android.R.id.content));
                    dialog = DialogFactory.showViewDialog(context, false, R.style.Niub_Exchange_Dialog,
                            confirmDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    dialog.show();
                } else {
                    if (!dialog.isShowing())
                        dialog.show();
                }
                dialog.setOnDismissListener(dismissListener);
                PrefsHelper.getPrefs(context).edit().putBoolean("apptips", false).commit();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return checkTips((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showTips((Boolean) result);
        }
    }

    /**
     * Clears the dim started by dimView on the activity's content view.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            restoreView(((BaseActivity)context).getWindow().getDecorView().findViewById(android.R.id.content));
        }
    };

    /**
     * Fades the view from full to 30% opacity over 300 ms; setFillAfter keeps it dimmed until
     * restoreView clears the animation.
     */
    public void dimView(View view) {
        AlphaAnimation a = new AlphaAnimation(1, 0.3f);
        a.setDuration(300);
        a.setInterpolator(new LinearInterpolator());
        a.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(a);
    }

    public void restoreView(View view) {
        view.clearAnimation();
    }

    /**
     * With needLoad false, reloads the first page for the current type. With needLoad true, a
     * request for the type already shown does nothing, and a new type is applied only when no load
     * is running; otherwise only the scroll position resets.
     */
    public void reloadForType(int type, boolean needLoad) {
        if(!needLoad) {
            loadFirstPage();
            return;
        }
        if(this.type == type) {
            return;
        }
        listView.setSelection(0);
        refreshLayout.initSrollTo();
        if(!loading) {
            loading = true;
            refreshLayout.setEnableStopInActionView(false);
            iconView.clearAnimation();
            iconView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            pullNote.setText(R.string.note_pull_loading);

            currentLoadType = type;
            this.type = type;
            page = 1;
            hasMore = false;
            loadedIds.clear();

            markPointReported("newInstallApp");
            resetPaging();
            // Unlike loadFirstPage this runs on the network pool; mode 0 with loadNext true makes
            // the cache read chain into a network load for the new type.
            new LoadAppListTask(((BaseActivity)context).getAutoCancelController(), context, 800, true, 0,
                    page, pageSize, currentLoadType, typeFilter, homeId).executeOnExecutor(
                    AppApplication.instance.getNetworkPool(), new Void[0]);
        }
    }

    /**
     * A negative visibility leaves that view unchanged, and a null or empty string keeps the
     * current text; for example (GONE, -1, -1, "") hides only the footer.
     */
    final void updateFooterVisibility(int root, int progress, int text, String textStr) {
        if (root >= 0) {
            footerView.setVisibility(root);
        }
        if (progress >= 0) {
            footerProgress.setVisibility(progress);
        }
        if (text >= 0) {
            loadMoreText.setVisibility(text);
        }
        if (!TextUtils.isEmpty(textStr)) {
            loadMoreText.setText(textStr);
        }
    }

    private final int STATE_NONE = 0;
    private final int STATE_LOADING = 2;
    private final int STATE_EMPTY_DATA = 3;
    private final int STATE_REFRESH = 4;
    public void updateEmptyState(int state) {
        switch (state) {
            case STATE_NONE:
                stateView.hideLoading();
                break;
            case STATE_LOADING:
                stateView.showLoading();
                break;
            // The empty message depends on listType, so the two tabs explain an empty list
            // differently.
            case STATE_EMPTY_DATA:
                if(listType == 1) {
                    stateView.showMessage(R.drawable.no_app_data_task, getString(R.string.app_empty_display),
                            R.color.login_text_gray, null);
                } else {
                    stateView.showMessage(R.drawable.no_app_data_task, getString(R.string.dianle_ad_sign_empty_tip),
                            R.color.login_text_gray, null);
                }
                break;
            // The only state that shows a clickable message; tapping it runs retryListener, which
            // restarts the first-page load.
            case STATE_REFRESH:
                stateView.showMessage(R.drawable.click_to_refresh, getString(R.string.reload),
                        R.color.login_text_gray, retryListener);
                break;
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateEmptyState(STATE_LOADING);
            loadFirstPage();
        }
    };

    /**
     * onActivityCreated-independent hooks: onActionPull calls onLoadStart and onRefreshDone calls
     * onLoadEnd, each only when a listener is set.
     */
    public interface LoadStateListener {
        void onLoadStart();
        void onLoadEnd();
    }

    private View confirmDialogView = null;
    private Dialog dialog = null;
    private String typeFilter = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a key such as "42_newInstallApp_flag" for user id 42, or "000000_newInstallApp_flag"
     * with no signed-in user, in the rebpoint preferences.
     */
    private void markPointReported(String type) {
        SharedPreferences prefs = context.getSharedPreferences("com.cyrovio.flowpay.rebpoint", Activity.MODE_PRIVATE);

        String userId;
        if (AppApplication.account != null && AppApplication.account.userId != null) {
            userId = AppApplication.account.userId + "_";
        } else {
            userId = "000000_";
        }
        String key = userId + type + "_flag";

        // A missing key counts as "1", so the first call writes "0"; a stored value other than "1"
        // is left alone.
        if ("1".equals(prefs.getString(key, "1")))
            prefs.edit().putString(key, "0").commit();
    }

    private void resetPaging() {
        page = 1;
        hasMore = false;
        noMoreData = false;
        loadedIds.clear();
    }

    final void loadFirstPage() {
        // Clears the new-install marker, resets paging, then starts the cache read with an 800 ms
        // delay that chains into the page-1 network load.
        markPointReported("newInstallApp");

        resetPaging();
        // Runs on the serial pool, so repeated first-page loads run one after another.
        new LoadAppListTask(((BaseActivity) context).getAutoCancelController(), context, 800, true,
                0, page, pageSize, type, typeFilter, homeId)
                .executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
    }

    final void loadNextPage() {
        // Requests the current page, which onPageShown has already advanced past the last full
        // page; results come back through onLoadMoreSuccess or onLoadFailed.
        new NetworkAppLoader(((BaseActivity) context).getAutoCancelController(), context, dataLoadListener,
                1, 2, page,
                pageSize, type, typeFilter, homeId)
                .executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
    }

    private NetworkAppLoader.AppLoadListener dataLoadListener = new NetworkAppLoader.AppLoadListener() {
        @Override
        public void onLoadFailed(String msg) {
            // When rows are already shown a failure keeps them and hides the loading view; with
            // none, the tap-to-reload message appears.
            boolean hasCache = adapter != null && adapter.getCount() > 0;
            updateEmptyState(hasCache ? STATE_NONE : STATE_REFRESH);
            // Page above 1 means at least one full page loaded, so the failure is shown in the
            // footer.
            if (page > 1) {
                updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE,
                        getResources().getString(R.string.more_failed));
            }
            onRefreshDone();
        }

        @Override
        public void onLoadMoreSuccess(List<AppInfo> list) {
            updateFooterVisibility(View.GONE, -1, -1, "");
            if (adapter != null && list != null) {
                adapter.addItems(list);
            }
            onPageShown(list);
        }

        @Override
        public void onLoadSuccess(List<AppInfo> list) {
            AppRecommendFragment.this.onDataLoaded(list);
            onPageShown(list);
        }

        private void onPageShown(List<AppInfo> list) {
            // With pageSize 10, a 10-item page sets hasMore and moves page from 1 to 2; a 7-item,
            // empty or null page ends paging and shows the no-more footer.
            hasMore = (list != null && list.size() == pageSize);
            if (!hasMore) {
                if (!noMoreData) {
                    noMoreData = true;
                }
                updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE,
                        getResources().getString(R.string.not_more_data));
            } else {
                page++;
            }
            // Checked after every success so an empty first result shows the empty-data message
            // instead of the loading view.
            if (adapter == null || adapter.getCount() <= 0) {
                updateEmptyState(STATE_EMPTY_DATA);
            }
            onRefreshDone();
        }
    };

    /**
     * Replaces the adapter's rows with the list; the loading view is hidden only when rows exist,
     * so an empty cache read leaves it up until the network result arrives.
     */
    public void onDataLoaded(List<AppInfo> list) {
        updateFooterVisibility(View.GONE, -1, -1, "");

        if (adapter != null){
            adapter.clearItems();
            adapter.addItems(list);
        }

        if (adapter != null && adapter.getCount() > 0) {
            updateEmptyState(STATE_NONE);
        }
    }

    /**
     * Ids gathered by ItemStateUpdater; emptied whenever paging resets.
     */
    List<String> loadedIds = new ArrayList<>();

    private class LoadAppListTask extends BaseAsyncTask {

        /**
         * Sleep after the cache read, in milliseconds; 0 skips it.
         */
        private int delayMs;
        /**
         * When true, finishLoad starts a NetworkAppLoader with the values captured here.
         */
        private boolean loadNext = false;
        private int mode;
        private int page;
        private int pageSize;
        private int type;
        private String filter;
        private String homeId;

        private Context context;
        private AutoCancelController taskHost;

        public LoadAppListTask(AutoCancelController host, Context context, int delayMs, boolean loadNext, int mode,
                               int page, int pageSize, int type, String filter, String homeId) {
            super(host);

            // Registered with the controller here and removed in finishLoad.
            if (host != null) {
                this.taskHost = host;
                taskHost.addTask(this);
            }
            this.context = context;
            this.delayMs = delayMs;
            this.loadNext = loadNext;
            this.mode = mode;
            this.page = page;
            this.pageSize = pageSize;
            this.type = type;
            this.filter = filter;
            this.homeId = homeId;
        }

        /**
         * The DAO query uses the fragment's current page and pageSize, not the captured ones, and
         * the captured type; listType 0 queries with 0, any other listType with 1. With
         * gotoAppList nonzero the result is an empty list.
         */
        protected List<AppInfo> loadApps(Void... params) {
            List<AppInfo> loaded = new ArrayList<>();

            // listType：0-全部, 1-签到
            if(gotoAppList == 0) {
                AppRecommendDao dao = AppRecommendDao.getInstance();
                loaded = listType==0 ? dao.queryList(0, -1, AppRecommendFragment.this.pageSize, AppRecommendFragment.this.page, type) :
                        dao.queryList(1, -1, AppRecommendFragment.this.pageSize, AppRecommendFragment.this.page, type);
            }

            if (delayMs != 0){
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return loaded;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadApps((Void[]) params);
        }

        protected void finishLoad(List<AppInfo> result) {
            // The cache result reaches the adapter only when gotoAppList is 0, matching loadApps,
            // so a nonzero gotoAppList leaves the list empty until the network result.
            super.onPostExecute(result);
            if (taskHost != null) {
                taskHost.removeTask(this);
            }
            if(gotoAppList == 0) {
                onDataLoaded(result);
            }
            if (loadNext) {
                new NetworkAppLoader(((BaseActivity) context).getAutoCancelController(), context, dataLoadListener,
                        mode, 2, page, pageSize, type, filter, homeId)
                        .executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            finishLoad((List<AppInfo>) result);
        }
    }

    /**
     * The extras are read before the action is compared; a matching action triggers a type switch
     * only while this page is visible.
     */
    public class AppRecommendTypeHandleBrocast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type = intent.getExtras().getInt("type");
            if (!"com.cyrovio.flowpay.AppRecommendFragment".equals(action == null? "" : action)) {
                return;
            }
            if(visible) {
                reloadForType(type, true);
            }
        }
    }

    private LoadingViewHelper stateView;

    /** 列表项的下载状态区所带的标记：用浏览器打开的项记下它的行 */
    public static class ItemTag {
        /**
         * Compared with the clicked row view to decide whether the click opens the item's link.
         */
        public View browserBtn;
        public Object linkObj;
    }

    private ItemClickListener itemClickListener = new ItemClickListener(this);
    private static class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Weak, so a click arriving after the fragment is collected does nothing.
         */
        private WeakReference<AppRecommendFragment> outer;
        public ItemClickListener(AppRecommendFragment host) {
            outer = new WeakReference<>(host);
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppRecommendFragment outer = this.outer.get();
            if (outer == null) return;

            // Only rows whose download-state view carries an ItemTag whose browserBtn is this very
            // row open the item's outer URL; other clicks are ignored.
            Object tag = view.findViewById(R.id.fl_download_state).getTag();
            if(tag instanceof ItemTag) {
                if(((ItemTag) tag).browserBtn == view) {
                    AppInfo info = (AppInfo) ((ItemTag) tag).linkObj;
                    if(outer.context instanceof AppRecommendActivity) {
                        ((AppRecommendActivity) outer.context).goToBrowser(info.getOuterUrl());
                    }
                }
            }
        }
    }

    private boolean noMoreData = false;

    /**
     * Does nothing unless a load set loading, so completions of loads started without it, such as
     * the first automatic load, leave the pull header alone.
     */
    protected void onRefreshDone() {
        if (loading) {
            loading = false;
            refreshLayout.setEnableStopInActionView(false);
            refreshLayout.hideActionView();
            iconView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.GONE);
            pullNote.setVisibility(View.VISIBLE);
            // The hint depends on whether the header is still pulled out when the load ends.
            if (refreshLayout.isPullOut()) {
                pullNote.setText(R.string.note_pull_refresh);
            } else {
                pullNote.setText(R.string.note_pull_down);
            }
            if (context != null){
                // Shows the completion time in the device's time format.
                refreshTime.setText(context.getResources().getString(R.string.note_update_at,
                        DateFormat.getTimeFormat(context).format(new Date(System.currentTimeMillis()))));
            }
            if (activity != null && activity.headView != null) {
                activity.headView.swipe_refresh.setRefreshing(false);
            }

            if (loadStateListener != null)
                loadStateListener.onLoadEnd();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // The footer sits at adapter.getCount(), so with 10 rows a last visible
                    // position of 9 or 10 counts as reaching the end.
                    int lastVisiblePosition = view.getLastVisiblePosition();
                    int totalItemCount = adapter.getCount();
                    if (loading)
                        return;
                    if (lastVisiblePosition >= totalItemCount - 1) {
                        // loading is set before the request so further idle events cannot start a
                        // second page load.
                        if (hasMore) {
                            loading = true;
                            loadNextPage();
                            updateFooterVisibility(View.VISIBLE, View.VISIBLE, View.GONE, null);
                        } else if (!noMoreData) {
                            updateFooterVisibility(View.VISIBLE, View.GONE, View.VISIBLE,
                                    getResources().getString(R.string.not_more_data));
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }
    };

    @Override
    public void onPullOut() {
        if (!loading) {
            pullNote.setText(R.string.note_pull_refresh);
        }
    }

    @Override
    public void onPullIn() {
        if (!loading) {
            pullNote.setText(R.string.note_pull_down);
        }
    }

    @Override
    public void onActionPull() {
        if (!loading) {
            loading = true;
            refreshLayout.setEnableStopInActionView(false);
            iconView.clearAnimation();
            iconView.setVisibility(View.GONE);
            progressView.setVisibility(View.INVISIBLE);
            pullNote.setText(R.string.note_pull_loading);
            pullNote.setVisibility(View.INVISIBLE);
            if (activity != null && activity.headView != null) {
                activity.headView.swipe_refresh.setRefreshing(true);
            }

            if (loadStateListener != null)
                loadStateListener.onLoadStart();
            loadFirstPage();
        }
    }

    @Override
    public void onActionCancel() {

    }

    @Override
    public void onActionFinish() {

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate and nulls it so a second destroy cannot
        // unregister twice.
        if (typeReceiver != null) {
            context.unregisterReceiver(typeReceiver);
            typeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Applies a task state change to a shown row, then saves it through the DAO and redraws the
     * list.
     */
    class ItemStateUpdater implements ItemStateListener {

        @Override
        public void onStateChanged(String appId, int appState, int signDay) {
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            // Every non-empty id is recorded, even when no matching row is shown.
            loadedIds.add(appId);
            AppInfo target = (AppInfo)adapter.findItemById(appId);
            // Rows without an execute count are only redrawn, since the count below must parse as
            // an integer.
            if (target == null || TextUtils.isEmpty(target.getExecuteCount())) {
                adapter.notifyDataSetChanged();
                return;
            }
            String taskStatus = target.getTaskStatus();
            int count = Integer.valueOf(target.getExecuteCount());
            String nextSignDay = target.getNextSignDay();
            // A signDay of 1 or 6 replaces the next sign day; any other value keeps the row's own.
            nextSignDay = ((signDay == 1) || (signDay == 6) ? String.valueOf(signDay) : nextSignDay);
            // For example, count "4" with appState 2 becomes status "3" and count "5"; appState 3
            // sets "1" and also counts; 1 and 0 set "3" and "1" without counting; other states
            // keep the status.
            if (appState == 2) {
                taskStatus = "3";
                count++;
            } else if (appState == 3) {
                taskStatus = "1";
                count++;
            } else if (appState == 1) {
                taskStatus = "3";
            } else if (appState == 0) {
                taskStatus = "1";
            }
            target.setNextSignDay(nextSignDay);
            target.setTaskStatus(taskStatus);
            target.setExecuteCount("" + count);

            AppRecommendDao dao = AppRecommendDao.getInstance();
            // The full list saves only when gotoAppList is 0; any other listType saves under 1.
            if(listType == 0) {
                if(gotoAppList == 0) {
                    dao.updateItem(gotoAppList, appId, taskStatus, String.valueOf(count), nextSignDay);
                }
            } else {
                dao.updateItem(1, appId, taskStatus, String.valueOf(count), nextSignDay);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only the full-list page forces the visible hint, giving it its first load once the view
        // exists; the signing page waits for the pager.
        if(listType == 0) {
            setUserVisibleHint(true);
        }
        super.onActivityCreated(savedInstanceState);
    }
}
