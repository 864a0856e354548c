package com.cyrovio.flowpay.CoinCampaignContent;

import android.view.View;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.CoinCampaignFragment;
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

public class CoinTaskContentFragment extends CoinTaskContentBaseFragment {

    public static boolean reloadOnResume;

    @Override
    protected void loadData(boolean isEmptyAdapter) {
        super.loadData(isEmptyAdapter);
        loadTaskList(false, 0, campaignType, tabType, pageSize, 1);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadTaskList(false, 0, campaignType, tabType, pageSize, 1);
    }

    @Override
    protected void loadPage(int pageIndex) {
        super.loadPage(pageIndex);
        loadMoreTasks(campaignType, tabType, pageSize, pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CoinCampaignFragment.isShown) {
            CoinCampaignFragment.isShown = false;
            cancelLoading();
            loadTaskList(false, 0, campaignType, tabType, pageSize, 1);
        }
        if (reloadOnResume) {
            reloadOnResume = false;
            cancelLoading();
            loadTaskList(false, 0, campaignType, tabType, pageSize, 1);
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new CoinTaskAdapter(context, new ArrayList<TaskItemInfo>(), R.layout.listview_item_unfinance_coin_task);
    }

    @Override
    protected void onTabChanged(int type) {
        pageIndex = 1;
        cancelLoading();
        loadTaskList(true, 0, campaignType, tabType, pageSize, 1);
    }

    private void loadTaskList(final boolean isEmptyAdapter, int taskStatus, int taskType, int tabType, int pageSize, int pageIndex) {
        taskListLoader = new LocalTaskListTask(((BaseActivity) context).getAutoCancelController(), context, 0, taskType,
                tabType, pageSize, pageIndex, taskStatus, new ResultCallback<List<TaskItemInfo>>() {
            @Override
            public void onSuccess(List<TaskItemInfo> data) {
                if (data != null && data.size() > 0) {
                    AppCommonUtils.showContentState(context, refreshLayout, progressView);
                }
                adapter.setItems(data);
                loadMoreContainer.loadMoreFinish(data == null || data.isEmpty(), data != null && data.size() >=
                        10);
                CoinTaskContentFragment.this.listView.setSelection(0);
                loadEarnTasks(isEmptyAdapter, campaignType, CoinTaskContentFragment.this.tabType, 10, 1);
            }

            @Override
            public void onError(Exception ex, int errorCode) {
                loadEarnTasks(isEmptyAdapter, campaignType, CoinTaskContentFragment.this.tabType, 10, 1);
            }
        });
        taskListLoader.executeOnExecutor(AppApplication.instance.getSerialPool());
    }

    private void loadEarnTasks(final boolean isEmptyAdapter, final int type, final int tabType, int pageSize, int pageIndex) {
        taskInfoLoader = new EarnFlowTaskListTask(((BaseActivity) context).getAutoCancelController(), context, String.valueOf(0), "", String
                .valueOf(type), String.valueOf(tabType), pageSize, pageIndex, isEmptyAdapter,
                new ErrorCodeCallback<EarnFlowTaskInfoList>() {

                    @Override
                    public void onSuccess(EarnFlowTaskInfoList data) {
                        List<TaskItemInfo> items = data.getTaskList();
                        adapter.setItems(items);
                        TaskDao taskDao = TaskDao.getInstance();
                        taskDao.deleteTask(0, tabType, type);
                        taskDao.saveTasks(0, tabType, type, items);
                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(items == null || items.isEmpty(), items != null && items.size() >= 10);
                        listView.setSelection(0);
                        if (items == null || items.isEmpty()) {
                            AppCommonUtils.showEmptyState(context, refreshLayout, progressView);
                        } else {
                            AppCommonUtils.showContentState(context, refreshLayout, progressView);
                        }
                    }

                    @Override
                    public void onError(Exception ex, int errorCode) {
                        refreshLayout.refreshComplete();
                        if (isAdapterEmpty()) {
                            AppCommonUtils.showRetryState(context, refreshLayout, progressView, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppCommonUtils.showLoadingState(context, refreshLayout, progressView);
                                    loadTaskList(false, 0, campaignType, CoinTaskContentFragment.this.tabType, 10, 1);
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

    private void loadMoreTasks(int type, int tabType, int pageSize, final int pageIndex) {
        moreTaskLoader = new EarnFlowTaskListTask(((BaseActivity) context).getAutoCancelController(), context, String.valueOf(0), "", String
                .valueOf(type), String.valueOf(tabType), pageSize, pageIndex, false,
                new ErrorCodeCallback<EarnFlowTaskInfoList>() {
                    @Override
                    public void onSuccess(EarnFlowTaskInfoList data) {
                        CoinTaskContentFragment.this.pageIndex++;
                        List<TaskItemInfo> items = data.getTaskList();
                        adapter.addItems(items);
                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(items == null || items.isEmpty(), items != null && items.size() >=
                                10);
                    }

                    @Override
                    public void onError(Exception ex, int errorCode) {
                        refreshLayout.refreshComplete();
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                });
        moreTaskLoader.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }
}
