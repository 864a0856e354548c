package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppStarsInfo;
import com.cyrovio.flowpay.api.data.AppStarsInfoList;

import java.io.IOException;
import java.util.List;

/**
 * 分页加载关注公众号赚流量的列表；type 原样带回，区分首页和下一页
 */
public class EarnFlowLoader extends BaseAsyncTask<Void, Void, AppStarsInfoList> {

    public interface EarnFlowLoadCallback {
        void onAppListLoadSuccess(List<AppStarsInfo> list, int type);

        void onAppListLoadFailed();

        void onLoadComplete();
    }

    private AutoCancelController controller;
    private final int type;
    private final int page;
    private final int pageSize;
    private final EarnFlowLoadCallback callback;

    public EarnFlowLoader(AutoCancelController controller, Context context, int type, int page, int pageSize,
            EarnFlowLoadCallback callback) {
        super(controller);
        if (controller != null) {
            this.controller = controller;
            controller.addTask(this);
        }
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    protected AppStarsInfoList doInBackground(Void... params) {
        try {
            return new FlowPayApi().getAppStarsList(page, pageSize);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppStarsInfoList result) {
        if (controller != null) {
            controller.removeTask(this);
        }
        if (result == null) {
            callback.onAppListLoadFailed();
        } else {
            callback.onAppListLoadSuccess(result.getAppList(), type);
        }
        callback.onLoadComplete();
    }
}
