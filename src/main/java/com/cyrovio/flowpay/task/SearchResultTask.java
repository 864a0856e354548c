/*
 * Searches stored messages by keyword one page at a time in the background and reports the page to
 * a ListResultCallback. loadData queries and then optionally sleeps, and it keeps any exception in
 * error instead of throwing. deliverResult then sends the result to onSuccess or onFail along with
 * the caller's resultType. The nested ListResultCallback interface is also the callback type the
 * paged notice task uses.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.MessageItem;
import com.cyrovio.flowpay.dao.sqlite.MessageDao;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTask extends BaseAsyncTask {
    private int resultType;
    private int pageNo;
    private int pageSize;
    private String keyword;
    private int delayMillis = 0;
    private ListResultCallback<MessageItem> callback;
    /**
     * Set only in loadData's catch block and checked once when the result is delivered.
     */
    private Exception error;

    public SearchResultTask(AutoCancelController listener, Context context,
                            int resultType, int pageNo, int pageSize, int delay,
                            String keyword, ListResultCallback<MessageItem> callback) {
        super(listener);
        this.resultType = resultType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.delayMillis = delay;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected List<MessageItem> loadData(Void... params) {
        List<MessageItem> list = new ArrayList<MessageItem>();
        try {
            list = queryPage(keyword, pageNo, pageSize);
            if (delayMillis != 0) {
                Thread.sleep(delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        // Still the empty list if queryPage threw before returning.
        return list;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List<MessageItem>) result);
    }

    protected void deliverResult(List<MessageItem> result) {
        if (callback != null) {
            if (null == error) {
                callback.onSuccess(result, resultType);
            } else {
                callback.onFail(error.getMessage(), resultType);
            }
        }
        super.onPostExecute(result);
    }

    private List<MessageItem> queryPage(String keyword, int pageNo, int pageSize) {
        // With no account the result is null rather than an empty list, and no error is recorded.
        if (AppApplication.account == null) {
            return null;
        }
        // The keyword is the only filter given; the other string arguments are empty, and page
        // size comes before page number.
        return MessageDao.getInstance().getMessages("", keyword, "", "", pageSize, pageNo);

    }

    /**
     * Both methods receive the resultType given to the task, so one callback can tell which
     * request finished.
     */
    public interface ListResultCallback<T> {
        void onSuccess(List<T> result, int resultType);

        void onFail(String error, int resultType);
    }

}
