package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.SearchInfoListBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SearchInfoTask extends BaseAsyncTask {
    private ErrorCodeCallback<SearchInfoListBean> callback;
    private Exception error;
    private int delayMillis = 0;
    private String keyword;

    public SearchInfoTask(AutoCancelController listener, String keyword, int delay, ErrorCodeCallback<SearchInfoListBean> callback) {
        super(listener);
        this.keyword = keyword;
        this.delayMillis = delay;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected SearchInfoListBean loadData(Void... params) {
        FlowPayApi api = new FlowPayApi();

        SearchInfoListBean result = null;
        try {
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }

            result = api.getSearchInfoList(keyword);
        } catch (CancellationException | IOException | InterruptedException e) {
            e.printStackTrace();
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((SearchInfoListBean) result);
    }

    protected void deliverResult(SearchInfoListBean result) {
        if (callback != null) {
            if (null == error) {
                callback.onSuccess(result);
            } else {
                if (error instanceof FPAPIException) {
                    callback.onError(error, ((FPAPIException) error).getErrorCode());
                } else
                    callback.onError(error, -10000);
            }
        }
        super.onPostExecute(result);
    }

}
