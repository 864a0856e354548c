/*
 * Shows the coin task list two tasks per row. A first-page load reads cached tasks from local
 * storage and shows them. Whether that read succeeds or fails, it then fetches the network list,
 * whose result replaces the rows and rewrites the cache. Further pages come from the network only
 * and are appended, with pageIndex advancing on success. Each running task is stored in a field of
 * the base fragment so cancelLoading can stop it. A shared flag lets callers request a reload the
 * next time the fragment resumes.
 */
package com.cyrovio.flowpay.CoinCampaignContent

import android.view.View
import com.cyrovio.flowpay.AppApplication
import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.activity.BaseActivity
import com.cyrovio.flowpay.api.data.EarnFlowTaskInfoList
import com.cyrovio.flowpay.api.data.TaskItemInfo
import com.cyrovio.flowpay.callback.ErrorCodeCallback
import com.cyrovio.flowpay.callback.ResultCallback
import com.cyrovio.flowpay.dao.sqlite.TaskDao
import com.cyrovio.flowpay.task.EarnFlowTaskListTask
import com.cyrovio.flowpay.task.LocalTaskListTask
import com.cyrovio.flowpay.utils.AppCommonUtils

/**
 * 赚流量|金币任务 模块：内容页
 */
class StoreCoinTaskFragment : CoinTaskContentBaseFragment<Array<TaskItemInfo?>>() {

    companion object {
        /**
         * Held in the companion object, so the flag is shared by every instance and outlives any
         * single fragment within the process.
         */
        private var refreshPending = false

        fun setRefreshPending(pending: Boolean) {
            refreshPending = pending
        }

        fun isRefreshPending(): Boolean = refreshPending
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one request triggers only one reload.
        if (isRefreshPending()) {
            setRefreshPending(false)
            // 任务列表
            cancelLoading()
            // Passes false for the from flag, which is handed on to the network task; onTabChanged
            // passes true.
            loadTaskList(false, 0, campaignType, tabType, pageSize, 1)
        }
    }

    override fun loadData(initLoad: Boolean) {
        super.loadData(initLoad)
        // 任务列表
        loadTaskList(false, 0, campaignType, tabType, pageSize, 1)
    }

    override fun onRefresh() {
        super.onRefresh()
        // 任务列表
        loadTaskList(false, 0, campaignType, tabType, pageSize, 1)
    }

    override fun loadPage(page: Int) {
        super.loadPage(page)
        // 更多任务
        loadMoreTasks(campaignType, tabType, pageSize, page)
    }

    override fun initAdapter() {
        super.initAdapter()
        // 适配器
        val taskList = ArrayList<Array<TaskItemInfo?>>()
        val storeCoinAdapter = StoreCoinAdapter(context, taskList, R.layout.listview_item_store_coin)
        storeCoinAdapter.setListener(context, resumeListener)
        adapter = storeCoinAdapter
    }

    override fun onTabChanged(position: Int) {
        // 重置页码
        pageIndex = 1
        // 停止加载
        cancelLoading()
        // 显示本地缓存数据，然后显示网络数据
        loadTaskList(true, 0, campaignType, tabType, pageSize, 1)
    }

    // 任务列表
    private fun loadTaskList(from: Boolean, menuType: Int, type: Int, status: Int, count: Int, page: Int) {
        // The cast requires the fragment to be hosted by a BaseActivity; its controller is handed
        // to the task.
        val baseActivity = context as BaseActivity
        val controller = baseActivity.getAutoCancelController()
        // 赚流量|金币任务 模块：任务本地列表
        val loader = LocalTaskListTask(controller, context, 1, type, status, count, page, menuType, object : ResultCallback<List<TaskItemInfo>> {

                override fun onSuccess(data: List<TaskItemInfo>?) {
                    // Content state is shown only when the cache has rows; an empty cache leaves
                    // the current state until the network result picks empty or content.
                    if (data?.size ?: 0 > 0) AppCommonUtils.showContentState(context, refreshLayout, progressView)
                    adapter.setItems(pairUpTasks(data))
                    // Passes whether nothing came back and whether a full page came back; with
                    // pageSize 10, 10 cached tasks give true for the second argument and 7 give
                    // false.
                    loadMoreContainer.loadMoreFinish(data == null || data.isEmpty(), (data?.size ?: 0) >= pageSize)
                    // 更新必要数据缓存
                    loadEarnTasks(from, campaignType, tabType, pageSize, 1)
                    listView.setSelection(0)
                }

                // A failed cache read still falls through to the network fetch.
                override fun onError(exception: Exception, errCode: Int) {
                    // 更新必要数据缓存
                    loadEarnTasks(from, campaignType, tabType, pageSize, 1)
                }
            })
        // 缓存对象，用于取消加载
        taskListLoader = loader
        // Local reads run on the serial pool, while both network loads run on the worker pool.
        loader.executeOnExecutor(AppApplication.instance.serialPool)
    }

    // 赚流量|金币任务 模块：任务列表
    private fun loadEarnTasks(from: Boolean, menuType: Int, type: Int, count: Int, page: Int) {
        val baseActivity = context as BaseActivity
        val controller = baseActivity.getAutoCancelController()
        // 赚流量|金币任务 模块：任务列表
        val loader = EarnFlowTaskListTask(controller, context, "1", menuType.toString(), campaignType.toString(),
            type.toString(), count, page, from, object : ErrorCodeCallback<EarnFlowTaskInfoList> {

                override fun onSuccess(earnFlowTaskInfoList: EarnFlowTaskInfoList) {
                    val taskList = earnFlowTaskInfoList.taskList
                    // 刷新适配器
                    adapter.setItems(pairUpTasks(taskList))
                    // 更新本地缓存
                    val taskDao = TaskDao.getInstance()
                    // Deleting before saving replaces the cached tasks for this key instead of
                    // adding to them.
                    taskDao.deleteTask(1, type, menuType)
                    taskDao.saveTasks(1, type, menuType, taskList)
                    // 刷新完成
                    refreshLayout.refreshComplete()
                    loadMoreContainer.loadMoreFinish(taskList == null || taskList.isEmpty(), (taskList?.size
                        ?: 0) >= pageSize)
                    // 切换页面状态
                    if (taskList == null || taskList.isEmpty())
                        AppCommonUtils.showEmptyState(context, refreshLayout, progressView)
                    else
                        AppCommonUtils.showContentState(context, refreshLayout, progressView)
                    listView.setSelection(0)
                }

                override fun onError(exception: Exception, errCode: Int) {
                    // 刷新完成
                    refreshLayout.refreshComplete()
                    // 加载失败，且适配器中为空 => 显示错误页
                    if (isAdapterEmpty) {
                        AppCommonUtils.showRetryState(context, refreshLayout, progressView,
                            View.OnClickListener { // 切换页面状态
                                // Retrying restarts from the cache read, so cached rows can show
                                // before the network answers.
                                AppCommonUtils.showLoadingState(context, refreshLayout, progressView)
                                // 任务列表
                                loadTaskList(false, 0, campaignType, tabType, pageSize, 1)
                            })
                    }
                    // 停止加载
                    if (moreTaskLoader != null) {
                        // A failed first-page load also cancels any pending next-page request and
                        // ends the load-more state.
                        moreTaskLoader?.cancel()
                        loadMoreContainer.loadMoreFinish(false, true)
                    }
                }
            })
        // 缓存对象，用于取消加载
        taskInfoLoader = loader
        loader.executeOnExecutor(AppApplication.instance.workerPool)
    }

    /**
     * Groups tasks two per row in their original order, padding the last row with null when the
     * count is odd. For example, 5 tasks become rows [0,1], [2,3] and [4,null]. A null or empty
     * list gives no rows.
     */
    private fun pairUpTasks(taskList: List<TaskItemInfo>?): List<Array<TaskItemInfo?>> {
        val tasks = ArrayList<Array<TaskItemInfo?>>()
        if (taskList?.size ?: 0 > 0) {
            val taskListSize = taskList!!.size
            for (i in 0 until taskListSize step 2)
                tasks.add(arrayOf(
                    taskList[i],
                    taskList.getOrNull(i + 1)
                ))
        }
        return tasks
    }

    // 赚流量|金币任务 模块：任务更多
    private fun loadMoreTasks(menuType: Int, type: Int, count: Int, page: Int) {
        val baseActivity = context as BaseActivity
        val controller = baseActivity.getAutoCancelController()
        // 赚流量|金币任务 模块：任务列表
        val loader = EarnFlowTaskListTask(controller, context, "1", menuType.toString(), campaignType.toString(),
            type.toString(), count, page, false, object : ErrorCodeCallback<EarnFlowTaskInfoList> {

                override fun onSuccess(earnFlowTaskInfoList: EarnFlowTaskInfoList) {
                    // pageIndex advances only on success; a failed request leaves it unchanged.
                    pageIndex++
                    val moreTasks = earnFlowTaskInfoList.taskList
                    // 刷新适配器
                    adapter.addItems(pairUpTasks(moreTasks))
                    // 刷新完成
                    refreshLayout.refreshComplete()
                    loadMoreContainer.loadMoreFinish(moreTasks == null || moreTasks.isEmpty(), (moreTasks?.size
                        ?: 0) >= pageSize)
                }

                override fun onError(exception: Exception, errCode: Int) {
                    // 刷新完成
                    refreshLayout.refreshComplete()
                    // 停止加载更多
                    loadMoreContainer.loadMoreFinish(false, true)
                }
            })
        // 缓存对象，用于取消加载
        moreTaskLoader = loader
        loader.executeOnExecutor(AppApplication.instance.workerPool)
    }
}
