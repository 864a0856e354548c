package com.cyrovio.flowpay.task;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.AppInfoDao;
import com.cyrovio.flowpay.dao.sqlite.SharedDao;
import com.cyrovio.flowpay.data.FlowStatBean;
import com.cyrovio.flowpay.dialog.AppHelper;

public class SavePackageInfoTask extends BaseAsyncTask<Void, Void, Boolean> {
    private Context context;
    private String key;
    private String packageName;
    private Exception error;
    private ResultCallback<Boolean> callback;

    public SavePackageInfoTask(Context context, AutoCancelController manager,
                               String key, String packageName, ResultCallback<Boolean> callback) {
        super(manager);

        this.context = context;
        this.key = key;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        PackageInfo packageInfo = AppHelper.getPackageInfoOrNull(context, packageName);

        AppInfoDao appInfoDao = AppInfoDao.getInstance();
        //基本数据
        FlowStatBean sb = appInfoDao.getAppInfo(key);
        FlowStatBean statBean = new FlowStatBean();
        fillRecord(statBean, packageInfo);
        if (sb != null && sb.getState() == 2) {
            appInfoDao.updateAppInfo(statBean, true);
        } else {
            appInfoDao.insertAppInfo(statBean);
        }

        try {
            SharedDao sharedDao = SharedDao.getInstance();
            sb = sharedDao.getAppInfo(key);
            if (sb != null && sb.getState() == 2) {
                sharedDao.updateAppInfo(statBean, true);
            } else {
                sharedDao.insertAppInfo(statBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error, -1);
            }
        }
        super.onPostExecute(result);
    }

    private void fillRecord(FlowStatBean sb, PackageInfo packageInfo) {
        sb.setTitle(key);
        sb.setState(2);
        if (packageInfo != null) {
            sb.setTotalBytes(packageInfo.lastUpdateTime);
        }
    }

}
