/*
 * Drives an in-app browser page's header, right-hand action icon and login bridge, using the task
 * data, context and view provided by BaseController. initHead or loadWebView copies browserView
 * into webView, and every later call into the page goes through that field. setupRightMenu builds
 * the share popup, then bindRightImage picks one right icon from the task's fields; a click on it
 * either acts directly or opens the popup. Collecting and cancelling a collection both run
 * TaskResponseTask on the app worker pool, passing "1" and "2" respectively. A receiver registered
 * in onCreate and removed in onDestroy answers the page's login query through its JavaScript
 * bridge.
 */
package com.cyrovio.flowpay.universalBrowser.controller;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.activity.WebJsBridgeClient;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.BooleanQueryTask;
import com.cyrovio.flowpay.task.TaskResponseTask;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.SharePopupWindow;

import java.util.HashMap;
import java.util.Map;

public class UniversalBrowserController extends BaseController {

    /**
     * Created by setupRightMenu and only shown from the MORE branch of the icon click handler, so
     * it must exist before that icon is clicked.
     */
    SharePopupWindow shareMenu;
    /**
     * Unset until initHead or loadWebView copies browserView in, so one of them must run before
     * onError, onChromeClient, menu clicks or a login broadcast use it.
     */
    protected BrowserCallback webView;
    /**
     * Chosen by bindRightImage; the click listener reads this field at click time rather than
     * capturing a value.
     */
    mRightImgVisible rightImgVisible;

    /**
     * Non-null only after onCreate, which is what lets onDestroy know there is something to
     * unregister.
     */
    private LoginBroadcastReceiver loginReceiver;

    public void initHead() {
        webView = browserView;
        // The third flag is true only when linkUrl is non-empty and does not contain the exchange
        // guide URL string; an empty linkUrl gives false.
        webView.initHeadView(taskBean.name, false, (!TextUtils.isEmpty(taskBean.linkUrl) && !taskBean.linkUrl.contains(context.getResources().getString(R.string.exchange_guide_url))));
        loadTaskInfo();
    }

    public void loadWebView() {
        webView = browserView;
        webView.toSetWebView();
    }

    public void onStart() {

    }

    public void onError() {
        // The error page is given the localized reload label.
        webView.toErrorOfDisplayErrorPage(context.getResources().getString(R.string.reload));
    }

    public void onPause() {

    }

    public void onLoad() {

    }

    public void onRetry() {

    }

    public void onWebLoaded() {

    }

    @Override
    public void onCreate() {
        loginReceiver = new LoginBroadcastReceiver();
        // This action string must match the one onReceive compares against.
        IntentFilter intentfilter = new IntentFilter("AdPromotionActivity.toLogin");
        context.registerReceiver(loginReceiver, intentfilter);
    }

    @Override
    public void onDestroy() {
        // Skips unregistering when onCreate never registered a receiver.
        if (loginReceiver != null)
            context.unregisterReceiver(loginReceiver);
    }

    @Override
    public void onCacheMode() {

    }

    public void onChromeClient() {
        webView.toSetWebChromeClient();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void setupRightMenu(Boolean isNewHand,boolean isShowDot, final View anchor, final String name) {
        shareMenu = new SharePopupWindow((BaseActivity) context, new SharePopupWindow.ActionListener() {
            @Override
            public void onShareClick(View shareButton) {
                // Without a share URL the tap does nothing.
                if (!TextUtils.isEmpty(taskBean.shareUrl)) {
                    String title = name;
                    // comeType "0001" swaps the passed name for taskBean.shareTitle, the same rule
                    // the SHARE case in bindRightImage applies.
                    if (!TextUtils.isEmpty(taskBean.comeType) && taskBean.comeType.equals("0001")) {
                        title = taskBean.shareTitle;
                    }
                    CommonShareActivity.startShare(context, taskBean.shareIcon, taskBean.shareMsg, title, taskBean.shareUrl);
                }
            }

            @Override
            public void onCollectClick(View collectButton) {
                // Tracking and the collect dialog happen only when checkLogin returns true.
                if (AppCommonUtils.checkLogin(context, null)) {
                    StatUtils.trackCustomEvent(context, "collection_add", null);
                    showCollectDialog();
                }
            }

            @Override
            public void onRecordClick(View recordButton) {
                // The gift-bag log URL is passed to toExecuteJavascript only on new-hand pages.
                if(isNewHand){
                    webView.toExecuteJavascript("https://flow.example/portal/giftBag/logList.do?pageSize=10");
                }
            }

            @Override
            public void onCancelCollectClick(View cancelCollectButton) {
                StatUtils.trackCustomEvent(context, "collection_del_on_page", null);
                // Same request shape as collecting in showCollectDialog, but with "2" instead of
                // "1"; success shows a toast, failure toasts the returned message.
                TaskResponseTask task = new TaskResponseTask(((BaseActivity) context).getAutoCancelController(), context, new TaskResponseTask.TaskResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtils.showShort(context, context.getResources().getString(R.string.cclecollect_success));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(context, message);
                    }
                }, taskBean.itemId, taskBean.moduleId, "2", true);
                task.executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        });
        // Runs after shareMenu is assigned, since the MORE click handler needs it.
        bindRightImage(isNewHand , isShowDot, anchor, name);
    }

    private void bindRightImage(boolean isNewHand, boolean isShowDot, final View anchor, final String title) {
        // Counts the available actions: a share message, a new-hand gift, and collecting; each
        // matching check also overwrites the chosen mode.
        int a = 0;
        if (!TextUtils.isEmpty(taskBean.shareMsg)) {
            rightImgVisible = mRightImgVisible.SHARE;
            a++;
        }
        if (isNewHand) {
            a++;
            rightImgVisible = mRightImgVisible.NEWERGIFT;
        }

        // Collecting counts only with an item id and an effective logged-in account.
        if (!TextUtils.isEmpty(taskBean.itemId) && AppApplication.account != null && AppApplication.account.isAccountEffective()) {
            ++a;
            rightImgVisible = mRightImgVisible.COLLECT;
        }

        // comeType "0001" selects MORE even with one or zero actions, and the checks below do not
        // undo it unless isShowDot is set.
        if (!TextUtils.isEmpty(taskBean.comeType) && taskBean.comeType.equals("0001")) {
            rightImgVisible = mRightImgVisible.MORE;
        }

        // Example: shareMsg set plus an item id with an effective account gives a = 2, so MORE;
        // shareMsg alone gives a = 1 and SHARE is kept.
        if (a > 1) {
            rightImgVisible = mRightImgVisible.MORE;
        } else if (a <= 0) {
            // With no actions and an empty comeType the icon is hidden as NONE.
            if (TextUtils.isEmpty(taskBean.comeType)) {
                rightImgVisible = mRightImgVisible.NONE;
            }
        }
        // isShowDot overrides every earlier choice; INVALID is ignored by the click handler.
        if(isShowDot){
            rightImgVisible = mRightImgVisible.INVALID;
        }
        webView.showRightImgVisibe(rightImgVisible, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (rightImgVisible) {
                    case SHARE:
                        String tit = title;
                        if (!TextUtils.isEmpty(taskBean.comeType) && taskBean.comeType.equals("0001")) {
                            tit = taskBean.shareTitle;
                        }
                        CommonShareActivity.startShare(context, taskBean.shareIcon, taskBean.shareMsg, tit, taskBean.shareUrl);
                        break;
                    case MORE:
                        // comeType set gives 1; otherwise an empty itemId gives 0 and a present
                        // one gives 10, e.g. no comeType and itemId "42" gives 10.
                        int showBut = TextUtils.isEmpty(taskBean.comeType) ? (TextUtils.isEmpty(taskBean.itemId) ? 0 : 10) : 1;
                        // The share entry is enabled only when shareMsg is non-empty.
                        shareMenu.show(anchor, TextUtils.isEmpty(taskBean.shareMsg) ? false : true, showBut,isNewHand);
                        break;
                    case COLLECT:
                        // Same login gate and tracking as onCollectClick in the popup.
                        if (AppCommonUtils.checkLogin(context, null)) {
                            StatUtils.trackCustomEvent(context, "collection_add", null);
                            showCollectDialog();
                        }
                        break;
                    case NEWERGIFT:
                        webView.toExecuteJavascript("https://flow.example/portal/giftBag/logList.do?pageSize=10");
                        break;
                    case NONE:
                    // NONE, INVALID and any other mode make the click a no-op.
                    case INVALID:
                    default:
                        break;
                }
            }
        });
    }

    public void showCollectDialog() {
        SharedPreferences sp = PrefsHelper.getPrefs(context);
        // Missing preferences or a missing key both read as 0, which leads to the notice dialog.
        int auctionCollectDot = sp != null ? sp.getInt(AppConstants.auctionCollectDot, 0) : 0;

        // At 0 the user must confirm a notice before the collect request is sent; any other value
        // sends it at once.
        if (auctionCollectDot == 0) {
            DialogFactory.showNoticeWithActionDialog(context,
                    R.style.myDialog,
                    context.getResources().getString(R.string.how_see_collect),
                    context.getResources().getString(R.string.notice_collect_info),
                    new DialogFactory.DialogActionListener() {
                        @Override
                        public void positiveClicked(View v, Dialog dialog) {
                            TaskResponseTask task = new TaskResponseTask(((BaseActivity) context).getAutoCancelController(),
                                    context,
                                    new TaskResponseTask.TaskResponseCallback() {
                                        @Override
                                        public void onSuccess(BaseResponse result) {
                                            // Success shows the collect result dialog; failure
                                            // toasts the returned message.
                                            DialogFactory.showCollectResultDialog(context, R.style.transparentDialog).show();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            ToastUtils.showShort(context, message);
                                        }
                                    }, taskBean.itemId, taskBean.moduleId, "1", true);
                            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
                        }

                        @Override
                        public void negativeClicked(View v, Dialog dialog) {
                        }
                    });
        } else {
            // Same collect request as the dialog's positive branch.
            TaskResponseTask task = new TaskResponseTask(((BaseActivity) context).getAutoCancelController(),
                    context,
                    new TaskResponseTask.TaskResponseCallback() {
                        @Override
                        public void onSuccess(BaseResponse result) {
                            DialogFactory.showCollectResultDialog(context, R.style.transparentDialog).show();
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(context, message);
                        }
                    }, taskBean.itemId, taskBean.moduleId, "1", true);
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    public void loadTaskInfo() {
        // Nothing is queried when taskId is empty; the null third argument means no callback is
        // passed here.
        if (!TextUtils.isEmpty(taskBean.taskId)) {
            BooleanQueryTask query = new BooleanQueryTask(((BaseActivity) context).getAutoCancelController(), taskBean.taskId, null);
            // Started with execute() rather than on the worker pool the collect tasks use.
            query.execute();
        }
    }

    /**
     * Non-static so it can reach the outer webView field when replying to the page.
     */
    private class LoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("AdPromotionActivity.toLogin")) {
                // The page's callbackId is echoed back so it can match the reply; it is null when
                // the intent has no such extra.
                String callbackId = intent.getStringExtra("callbackId");

                Map<String, Object> responseData = new HashMap<String, Object>();
                // Login state is taken from the account, and the static WebJsBridgeClient.isLogged
                // flag is updated to the same value.
                if (AppApplication.account == null || !AppApplication.account.isAccountEffective()) {
                    WebJsBridgeClient.isLogged = false;
                    responseData.put("isLogin", false);
                } else {
                    WebJsBridgeClient.isLogged = true;
                    responseData.put("isLogin", true);
                }
                // result 0 and msg "success" are sent whether or not the user is logged in.
                responseData.put("result", 0);
                responseData.put("msg", "success");
                responseData.put("callbackId",callbackId);
                String jsResult = JsonUtils.toJson(responseData);
                // Produces for example
                // javascript:FlowpayJSBridge._handleMessageFromFlowpay({"isLogin":true,...}), run
                // through toExecuteJavascript.
                String call_js = "FlowpayJSBridge._handleMessageFromFlowpay" + "(" + jsResult + ")";
                final String callJsString = "javascript:" + call_js;
                webView.toExecuteJavascript(callJsString);
            }
        }

    }


}
