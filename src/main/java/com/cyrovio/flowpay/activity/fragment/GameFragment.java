/*
 * Shows a paged list of game apps, filled first from the local AppRecommendDao cache and then from
 * the network. On the first onCreateView the spinner is shown and reload runs. reload resets
 * paging and starts GameTasksLoader. Its result goes to onTasksLoaded, which fills the adapter and
 * starts a NetworkAppLoader. That loader's answers arrive in taskCallback, which either replaces
 * or appends items. These steps share pageIndex, enableLoadMore and the adapter. onResume reads
 * the static pendingGameId and hasPendingResult to mark one game done. needRefresh forces a fresh
 * load when the retained view is reused.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.net.NetworkAppLoader;
import com.cyrovio.flowpay.net.NetworkAppLoader.AppLoadListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.AppRecommendAdapter;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends SecondLevelBaseFragment {

  private View rootView;

  /**
   * Codes passed to showState. The spinner case is the literal 2, so passing stateLoading (1)
   * matches no case and changes nothing.
   */
  private final int stateNormal = 0;
  private final int stateLoading = 1;
  private final int stateEmpty = 3;
  private final int stateRetry = 4;

  /**
   * Load modes passed as loadType. reloadFromStart uses 3 for its local load instead of either of
   * these.
   */
  private final int modeRefresh = 0;
  private final int modeLoadMore = 1;

  ListView listView;
  AppRecommendAdapter adapter;

  /**
   * pageIndex is the last page shown. For example, after reload it is 1, loadMore requests page 2,
   * and onLoadMoreSuccess then moves it to 2.
   */
  int pageIndex = 1;
  int pageSize = 10;

  List<String> loadedIds = new ArrayList<String>();

  /**
   * Read and cleared in onResume. When hasPendingResult is set, the game with this id is marked
   * finished in the list and in the DAO.
   */
  public static String pendingGameId;
  /**
   * Checked only when onCreateView reuses the retained rootView. It triggers reloadFromStart and
   * is then cleared.
   */
  public static boolean needRefresh = false;

  public static boolean hasPendingResult = false;

  public GameFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // rootView survives view recreation. It must be detached from its old parent before being
    // returned, because Android throws when a view that already has a parent is added to another
    // container.
    if (rootView != null) {

      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }

      if (needRefresh == true) {

        reloadFromStart();
        needRefresh = false;
      }

    } else {
      rootView = inflater.inflate(R.layout.fragment_game_list, null);

      initHeadView(rootView);

      initRefreshAnimations();

      // 2 selects the spinner branch of showState. reload(500) then queries the cached first page
      // and holds the result for 500 ms before it reaches the UI.
      showState(2);

      reload(500);
    }
    return rootView;
  }

  @Override
  protected void initHeadView(View rootView) {
    super.initHeadView(rootView);

    headView.h_title.setText(getString(R.string.play_guess_item_title));
    headView.h_right_txt.setVisibility(View.GONE);

    headView.h_left.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        activity.finish();
      }
    });

    // The adapter starts empty, and every later load replaces or appends its items.
    adapter = new AppRecommendAdapter(activity, new ArrayList<AppInfo>(),
        R.layout.listview_item_installappnative, 1);

    listView = (ListView) rootView.findViewById(R.id.refresh_list);

    // The footer is added before setAdapter, which older ListView versions require.
    addLoadMoreFooter(listView);

    listView.setAdapter(adapter);
    listView.setOnScrollListener(scrollListener);

    // stateView wraps the list, and showState uses it for the spinner and message screens.
    stateView = new LoadingViewHelper(listView);
  }

  /**
   * initType picks the source: 1 runs a NetworkAppLoader on the network pool reporting to
   * taskCallback, and 0 runs GameTasksLoader on the serial pool. Any other value starts nothing.
   * The pageIndex and pageSize arguments reach only the network loader, and mills only the local
   * one.
   */
  private void fetchTasks(int initType, int loadType, int pageIndex, int pageSize, int mills) {
    if (initType == 1) {
      NetworkAppLoader appsloader = new NetworkAppLoader(activity.getAutoCancelController(),
          activity, taskCallback, loadType, 4, pageIndex, pageSize, 0, "",
          "");

      appsloader.executeOnExecutor(AppApplication.instance.getNetworkPool());
    } else if (initType == 0) {

      GameTasksLoader tasksLoader = new GameTasksLoader(
          activity.getAutoCancelController(), activity, loadType, mills);
      tasksLoader.executeOnExecutor(AppApplication.instance
          .getSerialPool(), new Void[0]);
    }
  }

  private void initRefreshAnimations() {

    listView.setOnItemClickListener(itemClickListener);
  }

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

      // The clicked AppInfo becomes a TaskItemInfo that carries only its id, as relate id, and its
      // name, as title.
      AppInfo info = adapter.getItem(position);
      TaskItemInfo task = new TaskItemInfo();
      task.setRelateId(info.getId());
      task.setTitle(info.getName());
      AppDetailNativeActivity.start(activity, task);
    }
  };

  private View.OnClickListener retryClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

      // Retry resets paging and restarts the local-then-network chain with a 1000 ms hold.
      reload(1000);
    }
  };

  private AppLoadListener taskCallback = new AppLoadListener() {

    @Override
    public void onLoadSuccess(List<AppInfo> tasks) {
      setFooterState(View.GONE, -1, -1, "");
      if (adapter != null) {
        adapter.clearItems();
        adapter.addItems(tasks);
      }

      if (adapter != null && adapter.getCount() > 0) {
        showState(stateNormal);
      } else {
        showState(stateEmpty);
      }

      onRefreshComplete();

      if (tasks == null || tasks.size() < pageSize) {
        enableLoadMore = true;
      }
    }

    @Override
    public void onLoadMoreSuccess(List<AppInfo> tasks) {
      // pageIndex advances before the size check, so it also advances for an empty page.
      pageIndex++;
      setFooterState(View.GONE, -1, -1, "");
      if (tasks == null || tasks.size() < pageSize) {
        enableLoadMore = true;
        // A short page, for example 4 items with pageSize 10, shows the end-of-list footer text.
        setFooterState(View.VISIBLE, View.GONE, View.VISIBLE, "没有更多了");
      }

      if (adapter != null) {
        adapter.addItems(tasks);
      }

      showState(stateNormal);

      onRefreshComplete();
    }

    @Override
    public void onLoadFailed(String msg) {
      // Existing items stay visible on failure. With no items, an available network gives the
      // empty screen, and no network gives the retry screen, whose click calls reload(1000).
      setFooterState(View.GONE, -1, -1, "");
      if (adapter != null && adapter.getCount() > 0) {
        showState(stateNormal);
      } else if (AppCommonUtils.isNetworkAvailable(activity)) {
        showState(stateEmpty);
      } else {
        showState(stateRetry);
      }
      onRefreshComplete();
    }
  };

  /**
   * Codes with no case, including stateLoading (1), leave the view unchanged.
   */
  public void showState(int state) {
    switch (state) {
      case stateNormal:
        stateView.hideLoading();
        break;
      case 2:
        stateView.showLoading();
        break;
      case stateRetry:
        stateView.showMessage(R.drawable.click_to_refresh, getString(R.string.reload),
            R.color.login_text_gray, retryClickListener);
        break;
      case stateEmpty:
        stateView.showMessage(R.drawable.empty_app, getString(R.string.no_task),
            R.color.login_text_gray, null);
        break;
    }

  }

  @Override
  public void onResume() {
    // Example: an executeCount of "2" becomes "3" and the task status is set to "1". The same
    // values are written to the LIST_GAME row through updateItem. A game that is not in the
    // adapter, or that has an empty count, is only added to loadedIds.
    if (hasPendingResult) {

      if (!TextUtils.isEmpty(pendingGameId)) {
        loadedIds.add(pendingGameId);
        // 记录已完成的任务,reload时会清空

        AppInfo app = (AppInfo) adapter.findItemById(pendingGameId);
        if (app != null) {
          if (!TextUtils.isEmpty(app.getExecuteCount())) {

            app.setTaskStatus("1");
            int count = Integer.valueOf(app.getExecuteCount()) + 1;
            app.setExecuteCount(count + "");
            AppRecommendDao.getInstance().updateItem(AppRecommendDao.LIST_GAME, app.getId(), "1", count + "", app.getNextSignDay());

          }
        }

        adapter.notifyDataSetChanged();
      }
      // Both static values are reset whether or not the game was found, so each pending result is
      // handled once.
      pendingGameId = "";
      hasPendingResult = false;
    }
    super.onResume();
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
   * Returns paging to page 1 and clears both flags and the completion record. reload and
   * reloadFromStart call it before each local query.
   */
  private void resetPaging() {
    pageIndex = 1;
    enableLoadMore = false;
    enableRefresh = false;
    loadedIds.clear();
  }

  /**
   * 清空分页状态后加载本地数据（OnCreateview及重新加载时调用）
   */
  final void reload(int mills) {
    resetPaging();

    // The local loader reads pageIndex when it runs, so after the reset above it queries the first
    // cached page.
    fetchTasks(0, modeRefresh, pageIndex, pageSize, mills);
  }

  private void loadMore() {
    // Goes straight to the network for the next page. pageIndex stays unchanged until
    // onLoadMoreSuccess.
    fetchTasks(1, modeLoadMore, pageIndex + 1, pageSize, 0);
  }

  private void reloadFromStart() {

    resetPaging();
    // Mode 3 reaches onTasksLoaded as loadType, and no hold is applied.
    fetchTasks(0, 3, pageIndex, pageSize, 0);
  }

  /**
   * Cached items replace the list; if there are none, the spinner stays. A network refresh of the
   * current page always follows, and its answer arrives in taskCallback.
   */
  public void onTasksLoaded(List<AppInfo> tasks, int loadType) {

    setFooterState(View.GONE, -1, -1, "");

    if (adapter != null) {
      adapter.clearItems();
      adapter.addItems(tasks);
    }

    if (adapter != null && adapter.getCount() > 0) {
      showState(stateNormal);

    } else {
      showState(2);
    }

    fetchTasks(1, modeRefresh, pageIndex, pageSize, 0);
  }

  /**
   * Runs the cached game query off the UI thread. It registers with the host's
   * AutoCancelController when built and removes itself when its result is posted.
   */
  private class GameTasksLoader extends BaseAsyncTask {

    private AutoCancelController callback;
    private Context context;
    private int mode;
    private int mills;

    public GameTasksLoader(AutoCancelController host, Context context, int loadType, int mills) {
      super(host);
      if (host != null) {
        this.callback = host;
        callback.addTask(this);
      }
      this.context = context;
      this.mode = loadType;
      this.mills = mills;
    }

    protected List<AppInfo> queryTasks(Void... params) {

      // pageIndex and pageSize are read from the fragment when the task runs, not from the values
      // given to fetchTasks.
      List<AppInfo> ret = AppRecommendDao.getInstance().queryList(AppRecommendDao.LIST_GAME, -1, pageSize,
          pageIndex, 0);

      // The wait comes after the query, on the background thread, so the result reaches the UI at
      // least mills ms later. An interrupted sleep is logged and the result is returned at once.
      if (mills != 0) {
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

    protected void onTasksResult(List<AppInfo> tasks) {
      // The base onPostExecute runs with the list first. The task then leaves the controller and
      // hands the list to onTasksLoaded.
      super.onPostExecute(tasks);

      if (callback != null) {
        callback.removeTask(this);
      }

      onTasksLoaded(tasks, mode);
    }

    @Override
    protected void onPostExecute(Object result) {
      // The untyped result from doInBackground is cast back to the list built by queryTasks.
      onTasksResult((List<AppInfo>)result);
    }
  }
}
