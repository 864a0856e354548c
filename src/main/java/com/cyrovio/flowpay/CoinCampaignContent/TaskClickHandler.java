package com.cyrovio.flowpay.CoinCampaignContent;

import android.content.Context;
import android.text.TextUtils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.activity.PublicNumDetailActivity;
import com.cyrovio.flowpay.activity.ShareAndCompleteActivity;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.universalBrowser.controller.WifiWarnController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

public class TaskClickHandler {

    Context context;
    EmptyCallback checker;


    public TaskClickHandler(final Context context, EmptyCallback onLogin) {
        this.context = context;
        checker = onLogin;
    }


    /**
     * 根据任务类型分发任务
     */
    public void openTask(TaskItemInfo data) {

        if (data != null) {

            int type = data.getType();
            if (!AppCommonUtils.isNetworkAvailable(context)) {

                ToastUtils.showShortRes(context, R.string.toast_text_check_network);

            } else {
                switch (type) {
                    case 2:
                        openAppDetail(data);
                        break;
                    case 3:
                        openPublicNumDetail(data);
                        break;
                    case 1:
                    case 8:
                        openWebTask(data);
                        break;

                    case 4:
                        openShareAndComplete(data);
                        break;

                    case 5:
                        openBrowserTask(data);
                        break;
                    default:
                        openWebTask(data);
                        break;
                }
            }
        }

    }


    //打开应用详情页面
    private void openAppDetail(TaskItemInfo data) {
        if (!AppCommonUtils.checkLogin(context, checker) || TextUtils.isEmpty(data.getTaskId())) {
            return;
        }
        AppDetailNativeActivity.start(context, data);
    }

    //公众号详情页面
    private void openPublicNumDetail(TaskItemInfo data) {

        if (!AppCommonUtils.checkLogin(context, checker)) {
            return;
        }
        PublicNumDetailActivity.start(context, data);
    }

    //分享并完成
    private void openShareAndComplete(TaskItemInfo data) {
        if (!AppCommonUtils.checkLogin(context, checker)) {
            return;
        }

        ShareAndCompleteActivity.launch(context, data.getTitle(), data.getTaskId(), String.valueOf(data.getCompleteStatus()));
    }

    //浏览器浏览
    private void openBrowserTask(TaskItemInfo data) {

        BrowserTaskBean taskBean = new BrowserTaskBean();
        taskBean.linkUrl = data.getExecUrl();
        taskBean.name = data.getName();
        taskBean.shareMsg = data.getShareMsg();
        taskBean.shareUrl = data.getShareUrl();
        taskBean.shareIcon = data.getPicurl();

        BrowserLauncher.getInstance().launch(context, new WifiWarnController(), taskBean, WifiWarnController.class.getSimpleName());
    }


    /**
     * 打开网页任务
     */
    private void openWebTask(TaskItemInfo task) {
        if (!TextUtils.isEmpty(task.getExecUrl())) {
            String fixedUrl = task.getExecUrl();
            BrowserTaskBean taskBean = new BrowserTaskBean();
            taskBean.linkUrl = fixedUrl;
            taskBean.taskId = task.getTaskId();
            taskBean.shareUrl = task.getShareUrl();
            taskBean.shareIcon = task.getPicurl();
            taskBean.shareMsg = task.getShareMsg();

            taskBean.moduleId = "2";
            taskBean.itemId = task.getTaskId();

            BrowserLauncher.getInstance().launch(context, new UniversalBrowserController(), taskBean,
                    UniversalBrowserController.class.getSimpleName());
        }
    }
}
