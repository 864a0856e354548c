package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppStarsInfo;
import com.cyrovio.flowpay.api.data.AppStarsInfoList;

import java.io.IOException;
import java.util.List;

/**
 * 分页加载关注公众号赚流量的列表；type 原样带回，区分首页和下一页
 */
public class EarnFlowLoader extends ControlledTask<AppStarsInfoList> {

    public interface EarnFlowLoadCallback {
        void onAppListLoadSuccess(List<AppStarsInfo> list, int type);

        void onAppListLoadFailed();

        void onLoadComplete();
    }

    private final int type;
    private final int page;
    private final int pageSize;
    private final EarnFlowLoadCallback callback;

    public EarnFlowLoader(AutoCancelController controller, Context context, int type, int page, int pageSize,
            EarnFlowLoadCallback callback) {
        super(controller);
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    protected AppStarsInfoList runInBackground() throws IOException {
        return new FlowPayApi().getAppStarsList(page, pageSize);
    }

    @Override
    protected void onFinished(AppStarsInfoList result, Exception error) {
        if (error != null) {
            error.printStackTrace();
        }
        if (result == null) {
            callback.onAppListLoadFailed();
        } else {
            callback.onAppListLoadSuccess(result.getAppList(), type);
        }
        callback.onLoadComplete();
    }
}
