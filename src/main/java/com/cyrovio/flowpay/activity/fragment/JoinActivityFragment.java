/*
 * Shows a paged list of activity tasks, three per page, read first from a local cache and then
 * refreshed from the network. reload clears this screen's red-dot flag, resets paging and runs
 * ActivityTasksLoader. onTasksLoaded fills the adapter and starts an ActivityListTask, which
 * reports back through this fragment's ActivityListListener methods. Network results that replace
 * the list also replace the cached tasks in AppRecommendDao, while load-more results only append.
 * Tapping an item passes its data to a TaskRunner and closes the host activity.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.callback.BeanProvider;
import com.cyrovio.flowpay.data.ActivityTaskBean;
import com.cyrovio.flowpay.utils.TaskRunner;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.net.ActivityListTask;
import com.cyrovio.flowpay.net.ActivityListTask.ActivityListListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.JoinActivityAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与活动界面
 *
 */
public class JoinActivityFragment extends SecondLevelBaseFragment implements
        ActivityListListener {
  /**
   * Kept across view recreation and returned again by onCreateView.
   */
  private View rootView;


  /**
   * Codes for showState. The spinner uses the literal 2 and the retry screen the literal 4.
   */
  private final int stateNormal = 0;
  private final int stateLoading = 1;
  private final int stateEmpty = 3;

  private final int modeRefresh = 0;
  private final int modeLoadMore = 1;

  ListView listView;
  JoinActivityAdapter adapter;

  /**
   * pageIndex is the last page shown. pageSize 3 also decides when a page counts as short.
   */
  private int pageIndex = 1;
  private int pageSize = 3;

  /**
   * Checked only when the retained rootView is reused. It triggers reloadFromStart and is then
   * cleared.
   */
  public static boolean needRefresh = false;

  public JoinActivityFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView != null) {

      // The retained view must leave its old parent before being returned, since Android refuses
      // to add a view that already has one.
      ViewGroup parent = (ViewGroup)rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }

      if (needRefresh == true) {

        reloadFromStart();
        needRefresh = false;
      }
    }
    else {

      rootView = inflater.inflate(R.layout.fragment_joinactivity_native, null);

      initHeadView(rootView);

      bindListeners();

      // The spinner is shown first, and reload(500) then holds the cached result for 500 ms.
      showState(2);

      reload(500);
    }

    return rootView;
  }

  @Override
  protected void initHeadView(View rootView) {
    super.initHeadView(rootView);

    headView.h_title.setText(getString(R.string.main_activity_title_left_name));
    headView.h_right_txt.setVisibility(View.GONE);

    headView.h_left.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        activity.finish();
      }
    });

    listView = (ListView)rootView.findViewById(R.id.refresh_list);

    // The footer is added before setAdapter, which older ListView versions require.
    addLoadMoreFooter(listView);

    adapter = new JoinActivityAdapter(activity, new ArrayList<ActivityTaskInfo>(), R.layout.listview_item_joinactivity);

    listView.setAdapter(adapter);

    stateView = new LoadingViewHelper(listView);
  }

  /**
   * Returns paging to page 1 and clears both flags. It runs before every local query.
   */
  private void initRefreshAnimations() {

    pageIndex = 1;
    enableLoadMore = false;
    enableRefresh = false;
  }

  private void bindListeners() {

    listView.setOnScrollListener(scrollListener);
    listView.setOnItemClickListener(itemClickListener);
  }

  /**
   * initType 1 starts an ActivityListTask on the network pool that reports to this fragment, and 0
   * starts the local loader on the serial pool. Other values start nothing.
   */
  private void fetchTasks(int initType, int loadType, int pageIndex, int pageSize, int mills) {

    if (initType == 1) {
      new ActivityListTask(activity.getAutoCancelController(), activity,
              this, loadType, pageIndex, pageSize,
              2, 0, 0).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }
    else if (initType == 0) {
      new ActivityTasksLoader(
              activity.getAutoCancelController(), activity, loadType, mills).executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[0]);
    }
  }

  /**
   * 从第一页开始以给定一组新数据的形式刷新界面
   */
  public void onTasksLoaded(List<ActivityTaskInfo> tasks, int loadType) {

    setFooterState(View.GONE, -1, -1, "");

    if (adapter != null) {
      adapter.clearItems();
      adapter.addItems(tasks);
    }

    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);
    }
    else {
      showState(2);
    }

    // The network request always follows the local fill, in refresh mode for the current
    // pageIndex.
    fetchTasks(1, modeRefresh, pageIndex, pageSize, 0);
  }

  /**
   * Codes with no case, such as stateLoading (1), leave the view as it is.
   */
  public void showState(int state) {
    switch (state) {
      case stateNormal:
        stateView.hideLoading();
        break;
      case 2:
        stateView.showLoading();
        break;
      case 4:
        stateView.showMessage(R.drawable.click_to_refresh, getString(R.string.reload),
            R.color.login_text_gray, retryClickListener);
        break;
      case stateEmpty:
        stateView.showMessage(R.drawable.empty_app, getString(R.string.no_task),
            R.color.login_text_gray, null);
        break;
    }

  }

  /**
   * Each key is the user id, an underscore, the flag and "_flag". For example, user "42" with flag
   * "newJoinActivity" reads "42_newJoinActivity_flag". A missing key counts as "1", and only a "1"
   * is rewritten to "0", synchronously through commit.
   */
  private void clearRedDot(String flag) {

    String userId;
    if (AppApplication.account == null || AppApplication.account.userId == null) {
      userId = "000000_"; //未登录或异常情况
    }
    else {
      userId = AppApplication.account.userId + "_";
    }

    SharedPreferences preferences;
    preferences = activity.getSharedPreferences("com.cyrovio.flowpay.rebpoint",
            Context.MODE_PRIVATE);
    String value = preferences.getString(userId + flag + "_flag", "1");

    if ("1".equals(value)) {
      preferences.edit().putString(userId + flag + "_flag", "0").commit();
    }
  }


  /**
   * 清空分页状态后加载本地数据（OnCreateview及重新加载时调用）
   */
  private void reload(int mills) {
    clearRedDot("newJoinActivity");  // 进入界面,清除红点标志

    initRefreshAnimations();

    // ActivityTasksLoader reads pageIndex and pageSize when it runs, so after the reset above it
    // sees page 1.
    fetchTasks(0, modeRefresh, pageIndex, pageSize, mills);
  }

  private void loadMore() {
    // Asks the network for the page after pageIndex. pageIndex moves only in onLoadMoreResult.
    fetchTasks(1, modeLoadMore, pageIndex + 1, pageSize, 0);
  }

  private void reloadFromStart() {

    initRefreshAnimations();
    // Mode 3 is passed through to onTasksLoaded. Unlike reload, this path leaves the red-dot flag
    // untouched.
    fetchTasks(0, 3, pageIndex, pageSize, 0);
  }

  @Override
  protected void onInitView() {

    loadMore();
  }

  @Override
  protected void onInitData() {

    reload(800);
  }

  /**
   * Queries cached activity tasks off the UI thread. It joins the host's AutoCancelController when
   * constructed and leaves it when its result is posted.
   */
  private class ActivityTasksLoader extends BaseAsyncTask {
    private AutoCancelController callback;
    private Context context;
    private int mode;
    private int mills;

    public ActivityTasksLoader(AutoCancelController host, Context context, int loadType, int mills) {
      super(host);
      if (host != null) {
        this.callback = host;
        callback.addTask(this);
      }
      this.context = context;
      this.mode = loadType;
      this.mills = mills;
    }

    protected List<ActivityTaskInfo> queryTasks(Void... params) {

      // pageSize and pageIndex are read from the fragment when the task runs, not from the values
      // given to fetchTasks.
      List<ActivityTaskInfo> ret = AppRecommendDao.getInstance()
              .getActivityTasks(pageSize, pageIndex);

      // The hold follows the query. An interrupted sleep is logged and the result is returned
      // early.
      if (mills != 0)
      {
        try {
          Thread.sleep(mills);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      return ret;
    }

    @Override
    protected Object doInBackground(Object[] params) {
      return queryTasks((Void[])params);
    }

    protected void onQueryResult(List<ActivityTaskInfo> tasks) {
      // The base onPostExecute runs first. The task then leaves the controller and the list goes
      // to onTasksLoaded.
      super.onPostExecute(tasks);

      if (callback != null) {
        callback.removeTask(this);
      }

      onTasksLoaded(tasks, mode);
    }

    @Override
    protected void onPostExecute(Object result){
      onQueryResult((List<ActivityTaskInfo>)result);
    }
  }

  /**
   * A full result replaces both the list and the cache. The cache is cleared first and refilled
   * only for a non-null list, so a null result leaves it empty. enableLoadMore is set for a null,
   * empty or short page, for example 2 items against pageSize 3.
   */
  @Override
  public void onTasksResult(List<ActivityTaskInfo> tasks) {

    setFooterState(View.GONE, -1, -1, "");
    if (adapter != null) {
      adapter.clearItems();
      adapter.addItems(tasks);
    }

    // 更新数据
    AppRecommendDao dao = AppRecommendDao.getInstance();
    dao.clearActivityTasks();
    if (tasks != null) {
      dao.saveActivityTasks(tasks);
    }

    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);
    }
    else {
      showState(stateEmpty);
    }

    onRefreshComplete();

    if (tasks != null && tasks.size() > 0) {
      if (tasks.size() < pageSize) {
        enableLoadMore = true;
      }
    }
    else {
      enableLoadMore = true;
    }
  }

  @Override
  public void onLoadMoreResult(List<ActivityTaskInfo> tasks) {
    // pageIndex advances before the page is checked, even for an empty page. An empty or short
    // page, for example 1 item of 3, shows the end-of-list footer.
    pageIndex++;
    setFooterState(View.GONE, -1, -1, "");
    if (tasks != null && tasks.size() > 0) {

      if (tasks.size() < pageSize) {
        enableLoadMore = true;
        setFooterState(View.VISIBLE, View.GONE, View.VISIBLE, "没有更多了");
      }
    }
    else {
      enableLoadMore = true;
      setFooterState(View.VISIBLE, View.GONE, View.VISIBLE, "没有更多了");
    }

    if (adapter != null) {
      // Load-more items are appended to the adapter only and are not written to the cache.
      adapter.addItems(tasks);
    }

    showState(stateNormal);

    onRefreshComplete();
  }

  /**
   * Replaces the list and the cache the same way onTasksResult does, but leaves enableLoadMore as
   * it was.
   */
  @Override
  public void onRefreshResult(List<ActivityTaskInfo> tasks) {
    setFooterState(View.GONE, -1, -1, "");
    if (adapter != null) {
      adapter.clearItems();
      adapter.addItems(tasks);
    }

    // 更新数据
    AppRecommendDao dao = AppRecommendDao.getInstance();
    dao.clearActivityTasks();
    if (tasks != null) {
      dao.saveActivityTasks(tasks);
    }

    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);
    }
    else {
      showState(stateEmpty);
    }

    onRefreshComplete();
  }

  /**
   * Like onTasksResult, except that the footer is not reset first.
   */
  @Override
  public void onReloadResult(List<ActivityTaskInfo> tasks) {

    if (adapter != null) {
      adapter.clearItems();
      adapter.addItems(tasks);
    }

    // 更新数据
    AppRecommendDao dao = AppRecommendDao.getInstance();
    dao.clearActivityTasks();
    if (tasks != null) {
      dao.saveActivityTasks(tasks);
    }

    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);
    }
    else {
      showState(stateEmpty);
    }
    onRefreshComplete();

    if (tasks != null && tasks.size() > 0) {
      if (tasks.size() < pageSize) {
        enableLoadMore = true;
      }
    }
    else {
      enableLoadMore = true;
    }
  }

  /**
   * The screen shown keeps existing items, shows retry when offline and the empty screen
   * otherwise. The notice dialog with msg appears in every case.
   */
  @Override
  public void onLoadFailed(String msg) {

    setFooterState(View.GONE, -1, -1, "");
    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);
    }
    else if (!AppCommonUtils.isNetworkAvailable(activity)) {
      showState(4);
    }
    else {
      showState(stateEmpty);
    }
    onRefreshComplete();

    DialogFactory.showNoticeDialog(activity, R.style.myDialog, "", msg);
  }

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      // info is final so the BeanProvider can copy its id, name, description, jump type, app id,
      // link and share URL into an ActivityTaskBean. The activity is finished right after the
      // TaskRunner is created.
      final ActivityTaskInfo info = adapter.getItem(position);
      new TaskRunner(activity, new BeanProvider() {
        @Override
        public ActivityTaskBean generateBean() {
          ActivityTaskBean bean = new ActivityTaskBean();
          bean.setTaskId(info.getTaskId());
          bean.setTaskName(info.getTaskName());
          bean.setTaskDesc(info.getTaskDesc());
          bean.setJumpType(info.getJumpType());
          bean.setAppId(info.getAppId());
          bean.setLinkUrl(info.getLinkUrl());
          bean.setShareUrl(info.getShareUrl());
          return bean;
        }
      });
      activity.finish();
    }
  };

  private View.OnClickListener retryClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

      // Retry clears the red-dot flag again, resets paging and holds the cached result for 1000
      // ms.
      reload(1000);
    }
  };
}
