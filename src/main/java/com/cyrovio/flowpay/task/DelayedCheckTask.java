package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.StorageDao;

public class DelayedCheckTask extends BaseAsyncTask<Void, Void, Boolean> {
    private AutoCancelController manager;
    private String cacheKey;
    private int delayMillis;
    private ResultCallback<Boolean> callback;

    public DelayedCheckTask(AutoCancelController manager, String cacheKey,
                            int delayMillis, ResultCallback<Boolean> callback) {
        super(manager);

        if (manager != null) {
            this.manager = manager;
            this.manager.addTask(this);
        }

        this.cacheKey = cacheKey;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean deleted = StorageDao.getInstance().deleteRecords(cacheKey);
        if (delayMillis != 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (manager != null) {
            manager.removeTask(this);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
