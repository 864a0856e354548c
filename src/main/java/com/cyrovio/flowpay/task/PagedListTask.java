/*
 * Loads one page of notice records from the local message store on a background thread and passes
 * them to a callback on completion. doInBackground runs loadData, which queries the page and then
 * optionally sleeps; any exception is stored in the error field rather than thrown. onPostExecute
 * then reads that field to pick onSuccess or onFail, tagging either call with the caller's
 * resultType.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.HistoryItem;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;

import java.util.ArrayList;
import java.util.List;

public class PagedListTask extends BaseAsyncTask {
    private int resultType;
    private int pageNo;
    private int pageSize;
    /**
     * Milliseconds to sleep after the query; zero skips the sleep.
     */
    private int delayMillis = 0;
    private SearchResultTask.ListResultCallback<HistoryItem> callback;
    private Exception error;

    public PagedListTask(AutoCancelController listener, Context context,
                         int resultType, int pageNo, int pageSize, int delay,
                         SearchResultTask.ListResultCallback<HistoryItem> callback) {
        super(listener);
        this.resultType = resultType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.delayMillis = delay;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected List<HistoryItem> loadData(Void... params) {
        List<HistoryItem> list = new ArrayList<HistoryItem>();
        try {
            list = queryPage(pageNo, pageSize);
            if (delayMillis != 0) {
                Thread.sleep(delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An interrupt during the sleep also lands here, so failure is reported even though
            // list already holds the page.
            error = e;
        }
        return list;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List<HistoryItem>) result);
    }

    protected void deliverResult(List<HistoryItem> result) {
        if (callback != null) {
            // A null result from queryPage is not an error, so onSuccess can receive null.
            if (null == error) {
                callback.onSuccess(result, resultType);
            } else {
                callback.onFail(error.getMessage(), resultType);
            }
        }
        super.onPostExecute(result);
    }

    private List<HistoryItem> queryPage(int pageNo, int pageSize) {
        if (AppApplication.account == null) {
            return null;
        }
        // Page size is passed before page number.
        return MessageDao.getInstance().getNotices("0", pageSize, pageNo);
    }

}
