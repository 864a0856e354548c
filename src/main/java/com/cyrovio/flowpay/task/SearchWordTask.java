package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.SearchWord;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class SearchWordTask extends BaseAsyncTask {

    private ErrorCodeCallback<SearchWord> callback;
    private Exception error;
    private int wordId;
    private int delayMillis = 0;

    public SearchWordTask(AutoCancelController listener, int wordId, int delay, ErrorCodeCallback<SearchWord> callback) {
        super(listener);
        if (listener != null)
            listener.addTask(this);

        this.wordId = wordId;
        this.delayMillis = delay;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected SearchWord loadData(Void... params) {
        FlowPayApi api = new FlowPayApi();

        SearchWord result = null;
        try {
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }

            result = api.getSearchWord(String.valueOf(wordId));
        } catch (CancellationException | IOException | InterruptedException e) {
            e.printStackTrace();
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((SearchWord) result);
    }

    protected void deliverResult(SearchWord result) {
        if (callback != null) {
            if (null == error) {
                callback.onSuccess(result);
            } else {
                if (error instanceof FPAPIException)
                    callback.onError(error, ((FPAPIException) error).getErrorCode());
                else
                    callback.onError(error, -10000);
            }
        }
        super.onPostExecute(result);
    }
}
