package com.cyrovio.flowpay.utils;

import android.content.Context;

import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.callback.BeanProvider;
import com.cyrovio.flowpay.data.ActivityTaskBean;

/**
 * 任务执行：后台取数据后回调，或按活动任务的跳转类型打开对应页面
 */
public class TaskRunner<T> {

    public TaskRunner(Context context, final TaskRunnerCallback<T> callback) {
        new BaseAsyncTask<Void, Void, T>(null) {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    return callback.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T data) {
                callback.afterGetData(data);
            }
        }.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    public TaskRunner(Context context, BeanProvider provider) {
        ActivityTaskBean bean = provider.generateBean();
        HomeInfo info = new HomeInfo();
        info.setTaskId(bean.getTaskId());
        info.setName(bean.getTaskName());
        info.setDesc(bean.getTaskDesc());
        info.setJumpType(bean.getJumpType());
        info.setAppId(bean.getAppId());
        info.setWapUrl(bean.getLinkUrl());
        info.setShareUrl(bean.getShareUrl());
        AppCommonUtils.openTaskJump(context, info, false, null);
    }
}
