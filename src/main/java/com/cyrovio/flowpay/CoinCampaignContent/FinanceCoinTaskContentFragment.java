package com.cyrovio.flowpay.CoinCampaignContent;

import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.EarnFlowTaskInfoList;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.TaskDao;
import com.cyrovio.flowpay.task.EarnFlowTaskListTask;
import com.cyrovio.flowpay.task.LocalTaskListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FinanceCoinTaskContentFragment extends CoinTaskContentBaseFragment {

    public static boolean needReload = false;

    @Override
    public void onResume()
    {
        super.onResume();
        if (needReload) {
            needReload = false;
            cancelLoading();
            loadFinanceTasks(false, 0, campaignType, tabType, 10, 1);
        }
    }

    @Override
    protected void loadData(boolean isMore) {
        super.loadData(isMore);
        loadFinanceTasks(false, 0, campaignType, tabType, 10, 1);
    }
    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadFinanceTasks(false, 0, campaignType, tabType, 10, 1);
    }

    @Override
    protected void loadPage(int curPage) {
        super.loadPage(curPage);
        loadMoreTasks(campaignType, tabType, 10, curPage);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new FinanceTaskAdapter(context, new ArrayList<TaskItemInfo>(), R.layout.listview_item_finance_coin_task);
    }

    @Override
    protected void onTabChanged(int newType) {
        pageIndex = 1;
        cancelLoading();
        loadFinanceTasks(true, 0, campaignType, tabType, 10, 1);
    }

    // Shows the locally cached tasks first, then requests the current list from the server
    private void loadFinanceTasks(boolean showNoNetTips, int todayState, int category, int period, int pageSize, int pageNum) {
        taskListLoader = new LocalTaskListTask(((BaseActivity) context).getAutoCancelController(), context,
                1, category, period, pageSize, pageNum, todayState, new ResultCallback<List<TaskItemInfo>>() {

            @Override
            public void onSuccess(List<TaskItemInfo> result) {
                if (result != null && result.size() > 0) {
                    AppCommonUtils.showContentState(context, refreshLayout, progressView);
                }
                adapter.setItems(result);
                loadMoreContainer.loadMoreFinish(result == null || result.isEmpty(), result != null && result.size() >= 10);
                loadCoinTasks(showNoNetTips, campaignType, tabType, 10, 1);
                listView.setSelection(0);
            }

            @Override
            public void onError(Exception exception, int returnCode) {
                loadCoinTasks(showNoNetTips, campaignType, tabType, 10, 1);
            }
        });
        taskListLoader.executeOnExecutor(
                AppApplication.instance.getSerialPool());
    }

    private void loadCoinTasks(boolean isRefresh, int category, int period, int pageSize, int pageNum) {
        taskInfoLoader = new EarnFlowTaskListTask(((BaseActivity) context).getAutoCancelController(), context, String.valueOf(1),
                category + "", campaignType + "", period + "", pageSize, pageNum, isRefresh,
                new ErrorCodeCallback<EarnFlowTaskInfoList>() {

                    @Override
                    public void onSuccess(EarnFlowTaskInfoList result) {
                        List<TaskItemInfo> items = result.getTaskList();

                        adapter.setItems(items);

                        TaskDao dao = TaskDao.getInstance();
                        dao.deleteTask(1, period, category);
                        dao.saveTasks(1, period, category, items);

                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(items == null || items.isEmpty(), items != null && items.size() >= 10);

                        if (items != null && !items.isEmpty()) {
                            AppCommonUtils.showContentState(context, refreshLayout, progressView);
                        } else {
                            AppCommonUtils.showEmptyState(context, refreshLayout, progressView);
                        }
                        listView.setSelection(0);

                    }

                    @Override
                    public void onError(Exception exception, int returnCode) {
                        refreshLayout.refreshComplete();
                        if (isAdapterEmpty()) {
                            AppCommonUtils.showRetryState(context, refreshLayout, progressView, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    AppCommonUtils.showLoadingState(context, refreshLayout, progressView);
                                    loadFinanceTasks(false, 0, campaignType, tabType, 10, 1);
                                }
                            });
                        }
                        if (moreTaskLoader != null) {
                            moreTaskLoader.cancel();
                            loadMoreContainer.loadMoreFinish(false, true);
                        }


                    }
                });

        taskInfoLoader.executeOnExecutor(AppApplication.instance.getWorkerPool());

    }

    private void loadMoreTasks(int category, int period, int pageSize, int pageNum) {
        moreTaskLoader = new EarnFlowTaskListTask(((BaseActivity) context).getAutoCancelController(), context, String.valueOf(1),
                category + "", campaignType + "", period + "", pageSize, pageNum, false,
                new ErrorCodeCallback<EarnFlowTaskInfoList>() {

                    @Override
                    public void onSuccess(EarnFlowTaskInfoList result) {
                        pageIndex ++;
                        List<TaskItemInfo> items = result.getTaskList();
                        adapter.addItems(items);
                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(items == null || items.isEmpty(), items != null && items.size() >= 10);
                    }

                    @Override
                    public void onError(Exception exception, int returnCode) {
                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                });
        moreTaskLoader.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

}
