/*
 * Intercepts page navigation in a Tencent X5 WebView and turns two custom URL schemes into native
 * app actions. URLs starting with "jsflowpay" are bridge calls: the page first calls init, whose
 * server check fills the list of granted function codes and sets the init flag, and later calls
 * run only when that list covers them, the client is initialised and, for many of them, a user is
 * logged in. Replies go back by loading a javascript: URL that passes a JSON object with the
 * call's callbackId to FlowpayJSBridge._handleMessageFromFlowpay. URLs starting with "flowpay"
 * open app screens directly, most after a login check, and other URLs go to a dialog-based URL
 * handler. The last parsed params and callbackId sit in fields shared by the handlers, and a
 * nested background task downloads an image before picture sharing.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AppDetailBean;
import com.cyrovio.flowpay.api.data.JsFunc;
import com.cyrovio.flowpay.api.data.JsFuncList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.flowprs.ui.FlowPresentActivity;
import com.cyrovio.flowpay.maindialog.MainDialogActvity;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.task.JsFuncListTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.UrlRouter.BrowserHelper;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.utils.WebBridgeJson;
import com.cyrovio.flowpay.view.PaymentHelper;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

/**
 * One instance keeps per-page bridge state, the init flag and granted codes, while the login flag
 * and the page URL are static and so shared by every instance.
 */
public class WebJsBridgeClient extends WebViewClient {

    /**
     * Whole parsed query of the latest bridge call; replaced on every jsflowpay URL.
     */
    private JSONObject urlParams;
    /**
     * The "params" object of the latest bridge call, read by the share, pay and protocol handlers;
     * an empty object when the call sent none, except for init.
     */
    private JSONObject params;
    /**
     * Id the page uses to match a reply to its call; every reply map carries the value held here
     * when the reply is built.
     */
    private String callbackId;
    private Activity activity;
    private EmptyCallback onResumeListener;
    private Gson gson = new Gson();
    /**
     * Refreshed from AppApplication.account at the start of every intercepted URL, before any
     * handler reads it.
     */
    public static boolean isLogged;
    /**
     * Set true only by a successful init reply; cleared by an init error and by any plain URL that
     * the dialog handler does not take.
     */
    private boolean isInit;
    /**
     * Page URL whose host is sent with init and which getLoginInfo reports; it is read here but
     * not assigned in this class.
     */
    public static String mUrl;
    /**
     * When false, plain URLs skip the dialog handler and are always consumed.
     */
    private boolean isShowDialog = true;
    /**
     * Function codes granted by the last successful init; cleared and refilled on each success.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * Keeps the dialog handling for plain URLs switched on.
     */
    public WebJsBridgeClient(Activity activity,EmptyCallback onResumeListener) {
        this.activity = activity;
        this.onResumeListener = onResumeListener;
    }
    /**
     * Lets the caller turn off the dialog handling for plain URLs.
     */
    public WebJsBridgeClient(Activity activity,boolean isShowDialog,EmptyCallback onResumeListener) {
        this.activity = activity;
        this.onResumeListener = onResumeListener;
        this.isShowDialog = isShowDialog;
    }
    /**
     * Refreshes the login flag, then routes by URL prefix. Both custom schemes return false after
     * their handler runs; a plain URL returns false only when the dialog handler accepts it, and
     * otherwise returns true after clearing isInit.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        // Holds the whole URL as Uri writes it back, not just the scheme, so the checks below test
        // the start of the full string.
        String scheme = Uri.parse(url).toString();
        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
            isLogged = true;
        }else{
            isLogged = false;
        }
        if (scheme.startsWith("jsflowpay")) {
            initJsSDK(view, url);
            return false;
        }else if (scheme.startsWith("flowpay")) {
            initOldSDK(scheme);
            return false;
        }else{
            // Short-circuit: with dialogs turned off, the URL handler is never consulted.
            if (isShowDialog&&showDialog(view,url)){
                return false;
            }else{
                // Clearing the flag means the next page must call init again before any bridge
                // call passes.
                isInit = false;
                return true;
            }
        }
    }
    /**
     * Returns true when BrowserHelper.handleUrl gives back a non-null result; the positive button
     * loads the URL in this same view, and the negative button does nothing.
     */
    boolean showDialog(final WebView webView,final String url){
        return BrowserHelper.handleUrl(activity, url, new DialogFactory.DialogActionListener() {
            @Override
            public void positiveClicked(View view, Dialog dialog) {
                webView.loadUrl(url);
            }

            @Override
            public void negativeClicked(View view, Dialog dialog) {

            }
        })!=null;
    }
    /**
     * Handles a jsflowpay:// bridge call from the page and answers through FlowpayJSBridge.
     * @param url the bridge call
     */
    private void initJsSDK(WebView view, String url) {
        // No reply is sent when the query cannot be turned into JSON, because no callbackId is
        // known yet.
        urlParams = AppCommonUtils.parseQueryJson(url);
        if (null == urlParams) {
            return;
        }
        params = urlParams.optJSONObject("params");
        // Other handlers call optString on params without a null check, so a missing object
        // becomes empty; for init it stays null, and init then sends no reply.
        if (params == null && !url.startsWith("jsflowpay://init")) params = new JSONObject();
        callbackId = urlParams.optString("callbackId");

        if (url.startsWith("jsflowpay://init")) {
            // The host of the current page goes to the server along with appId and sign.
            String host = AppCommonUtils.getHost(mUrl);
            if (params != null) {
                String appId = params.optString("appId");
                String sign = params.optString("sign");
                initJs(appId, sign, host, view, callbackId);
            }
        } else if (url.startsWith("jsflowpay://getUserid")) {
            // Every gated call follows this pattern: run when the code is granted, init succeeded
            // and, where required, a user is logged in; otherwise generateMap picks the error code
            // for the first check that failed.
            if (checkPermission("jsflowpay://getUserid")&&isLogged&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.userInfoJson(callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getUserid");
            }
        } else if (url.startsWith("jsflowpay://getBasicUserInfo")) {
            if (checkPermission("jsflowpay://getBasicUserInfo")&&isLogged&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.fullUserInfoJson(false, callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getBasicUserInfo");
            }
        } else if (url.startsWith("jsflowpay://getHighUserInfo")) {
            if (checkPermission("jsflowpay://getHighUserInfo")&&isLogged&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.fullUserInfoJson(true, callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getHighUserInfo");
            }
        } else if (url.startsWith("jsflowpay://isLogin")) {
            // Login status needs no login itself, only init and permission.
            if (checkPermission("jsflowpay://isLogin")&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.loginStatusJson(callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://isLogin");
            }
        } else if (url.startsWith("jsflowpay://getNetworkType")) {
            if (checkPermission("jsflowpay://getNetworkType")&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.deviceInfoJson(activity, callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getNetworkType");
            }
        } else if (url.startsWith("jsflowpay://login")) {
            if (checkPermission("jsflowpay://login")&&isInit) {
                // The login helper gets the current login flag and the view so it can answer the
                // page itself.
                WebBridgeJson.loginAndCallback(activity, callbackId, isLogged, view);
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://login");
            }
        } else if (url.startsWith("jsflowpay://getLoginInfo")) {
            if (checkPermission("jsflowpay://getLoginInfo")&&isLogged&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.apiResultJson(mUrl, callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getLoginInfo");
            }
        } else if (url.startsWith("jsflowpay://showCommonShare")) {
            if (checkPermission("jsflowpay://showCommonShare")&&isInit) {
                String title = params.optString("title");
                String desc = params.optString("desc");
                String link = params.optString("link");

                String imgUrl = params.optString("imgUrl");
                // An empty link falls back to a fixed portal page.
                if (TextUtils.isEmpty(link)){
                    link = "https://portal.example/webapp/portable/wap/index.html";
                }

                // With justPic set, the image is downloaded and cached first, and sharing happens
                // in SharePicTask.onPostExecute; otherwise the share opens right away.
                if (params.optBoolean("justPic", false)){
                    getSharePic(activity,imgUrl,desc,title,link);
                }else {
                    WebBridgeJson.shareContent(activity, title, desc, link, imgUrl);
                }
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://showCommonShare");
            }
        } else if (url.startsWith("jsflowpay://getContacts")) {
            if (checkPermission("jsflowpay://getContacts")&&isInit) {
                view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.contactsJson(activity, callbackId) + ")");
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://getContacts");
            }
        } else if (url.startsWith("jsflowpay://earnCoin")) {
            if (checkPermission("jsflowpay://earnCoin")&&isInit) {
                // Succeeds without a reply to the page; only a failed gate answers.
                AppCommonUtils.openMainTabOrder(activity);
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://earnCoin");
            }
        } else if (url.startsWith("jsflowpay://exchangeFlow")) {
            if (checkPermission("jsflowpay://exchangeFlow")&&isLogged&&isInit) {
                StatUtils.trackCustomEvent(activity,"dump_success_exchange_click",null);
                activity.startActivity(new Intent(activity, NiuBExchangeActivity.class));
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://exchangeFlow");
            }
        } else if (url.startsWith("jsflowpay://flowMonitor")) {
            if (checkPermission("jsflowpay://flowMonitor")&&isLogged&&isInit) {
                activity.startActivity(new Intent(activity, FlowMonitorActivity.class));
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://flowMonitor");
            }
        } else if (url.startsWith("jsflowpay://flowTicket")) {
            if (checkPermission("jsflowpay://flowTicket")&&isLogged&&isInit) {
                activity.startActivity(new Intent(activity, NewFlowpayTicketActivity.class));
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://flowTicket");
            }
        } else if (url.startsWith("jsflowpay://signLogin")) {
            if (checkPermission("jsflowpay://signLogin")&&isLogged&&isInit) {
                activity.startActivity(new Intent(activity, CalendarActivity.class));
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://signLogin");
            }
        } else if (url.startsWith("jsflowpay://invite")) {
            if (checkPermission("jsflowpay://invite")&&isInit&&isLogged) {
                activity.startActivity(new Intent(activity,InviteActivity.class));
            }else{
                generateMap(activity,view,callbackId,"jsflowpay://invite");
            }
        } else if (url.startsWith("jsflowpay://appRecommend")) {
            if (checkPermission("jsflowpay://appRecommend")&&isInit) {
                AppCommonUtils.openMainTabOrder(activity);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://appRecommend");
            }
        } else if (url.startsWith("jsflowpay://autionFlow")) {
            if (checkPermission("jsflowpay://autionFlow")&&isInit&&isLogged) {
                StatUtils.trackCustomEvent(activity, "was_goto_auction", null);
                AppCommonUtils.openAuction(activity);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://autionFlow");
            }
        } else if (url.startsWith("jsflowpay://flowBill")) {
            if (checkPermission("jsflowpay://flowBill")&&isInit&&isLogged) {
                StatUtils.trackCustomEvent(activity, "was_goto_flowbill", null);
                try {
                    // A missing network throws FPAPIException, and its message is shown as a
                    // toast.
                    AppCommonUtils.checkNetworkOrThrow();

                    // checkLogin returns false when the user must log in first, and takes
                    // onResumeListener as its callback.
                    if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                        Intent intent = new Intent(activity, FlowBillActivity.class);
                        activity.startActivity(intent);
                    }
                } catch (FPAPIException e) {
                    ToastUtils.showShort(activity, e.getMessage());
                }
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://flowBill");
            }
        } else if (url.startsWith("jsflowpay://internationalCard")) {
            if (checkPermission("jsflowpay://internationalCard")&&isLogged&&isInit) {
                try {
                    FlowPayApi payApi = new FlowPayApi();
                    // Any exception while building the pay URL is answered with the generic -1
                    // error.
                    String webFormUrl = payApi.buildPayUrl("");
                    Intent intent = new Intent(activity,InternationalWebActivity.class);
                    intent.putExtra("Url", webFormUrl);
                    intent.putExtra("title", "海外卡订购");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    generateCommon(view,callbackId);
                    e.printStackTrace();
                }
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://internationalCard");
            }
        } else if (url.startsWith("jsflowpay://guessPic")) {
            if (checkPermission("jsflowpay://guessPic")&&isInit) {
                AppCommonUtils.openMainTabOrder(activity);

            }else {
                generateMap(activity, view, callbackId, "jsflowpay://guessPic");
            }
        } else if (url.startsWith("jsflowpay://watchVideo")) {
            if (checkPermission("jsflowpay://watchVideo")&&isInit) {
                // Opens the task tab only with a network; otherwise SmsErrorMessages is called
                // with -404 and nothing opens.
                if (AppCommonUtils.isNetworkAvailable(activity)){
                    AppCommonUtils.openMainTabOrder(activity);
                }else {
                    SmsErrorMessages.getErrorMessage(activity, -404, "");
                }
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://watchVideo");
            }
        } else if (url.startsWith("jsflowpay://redPackage")) {
            if (checkPermission("jsflowpay://redPackage")&&isLogged&&isInit) {
                RedPkgMainActivity.launch(activity);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://redPackage");
            }
        } else if (url.startsWith("jsflowpay://fastPay")) {
            if (checkPermission("jsflowpay://fastPay")&&isLogged&&isInit) {
                // Reply comes later, from PaymentHelper's result listener.
                pay4GiftBag(view);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://fastPay");
            }
        } else if (url.startsWith("jsflowpay://fareAndFlowPay")) {
            if (checkPermission("jsflowpay://fareAndFlowPay")&&isLogged&&isInit) {
                // The code string tells payGood which params to read.
                payGood(view,"jsflowpay://fareAndFlowPay");
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://fareAndFlowPay");
            }
        } else if (url.startsWith("jsflowpay://FTicketPay")) {
            if (checkPermission("jsflowpay://FTicketPay")&&isLogged&&isInit) {
                payGood(view, "jsflowpay://FTicketPay");
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://FTicketPay");
            }
        } else if (url.startsWith("jsflowpay://flowPresent")) {
            if (checkPermission("jsflowpay://flowPresent")&&isInit&&isLogged) {
                FlowPresentActivity.start(activity);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://flowPresent");
            }
        } else if (url.startsWith("jsflowpay://saveProtocol")) {
            if (checkPermission("jsflowpay://saveProtocol")&&isInit&&isLogged) {
                alterProtocalGoTo(view);
            }else {
                generateMap(activity, view, callbackId, "jsflowpay://saveProtocol");
            }
        }else {
            // Any jsflowpay call matching none of the prefixes above gets the generic -1 error.
            generateCommon(view,callbackId);
        }
    }


    /**
     * Requires the host activity to be a BaseActivity, since the task needs its auto-cancel
     * controller. On success the init flag is set, nameList is rebuilt from the returned codes and
     * the page gets result 0 with the code list; a null or empty list still counts as success but
     * grants nothing. On error the flag is cleared and generateMap reports -10001.
     */
    private void initJs(String appId, String sign, String host, final WebView webView, final String callbackId) {
        JsFuncListTask jsFuncListTask = new JsFuncListTask(((BaseActivity) activity).getAutoCancelController(), activity,appId, sign, host,
                new JsFuncListTask.Callback() {
                    @Override
                    public void onSuccess(JsFuncList jsFuncList) {
                        isInit = true;
                        Map data = new HashMap<>();
                        nameList.clear();
                        if (jsFuncList != null&&jsFuncList.getFunList()!=null&&jsFuncList.getFunList().size()>0) {
                            List<JsFunc> funList = jsFuncList.getFunList();
                            for (JsFunc bean:funList) {
                                nameList.add(bean.getCode());
                            }
                        }
                        data.put("params",nameList);
                        data.put("result",0);
                        data.put("msg","success");
                        data.put("callbackId", callbackId);
                        if (null != webView) {
                            webView.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + gson.toJson(data) + ")");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        isInit = false;
                        generateMap(activity,webView,callbackId,"jsflowpay://init");
                    }

                }
        );
        // The reply arrives through the callback, so bridge calls made before it lands are
        // refused.
        jsFuncListTask.execute();
    }
    /**
     * Checks in order init, permission, login and reports the first that fails; for example,
     * initialised and granted but logged out gives -10002 "no login". When all three pass, as
     * after a handler error, it gives -1. A null view means no reply.
     */
    private void generateMap(Context context, WebView webView, String callbackId, String code){
        Map data = new HashMap<>();
        if (!isInit) {
            data.put("result", -10001);
            data.put("msg", "initialization failure");
        }else if (!checkPermission(code)){
            data.put("result", -10003);
            data.put("msg", "no authority");
        }else if (!isLogged){
            data.put("result", -10002);
            data.put("msg", "no login");
        }else{
            data.put("result", -1);
            data.put("msg", "error");
        }
        data.put("callbackId", callbackId);
        if (null != webView) {
            webView.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + gson.toJson(data) + ")");
        }
    }
    /**
     * Always replies -1 "error" with the given callback id.
     */
    private void generateCommon(WebView view,String callBackId){
        Map data = new HashMap<>();
        data.put("result", -1);
        data.put("msg", "error");
        data.put("callbackId", callBackId);
        view.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + gson.toJson(data) + ")");
    }

    private void initOldSDK(String url) {
        if (url.equals("flowpay://earncoin")) {
            AppCommonUtils.openMainTabOrder(activity);
        } else if (url.equals("flowpay://exchange/flow") || url.equals("flowpay://exchangeFlow")) {
            AppCommonUtils.openNiuBExchange(activity, onResumeListener);
        } else if (url.equals("flowpay://exchange/phoneFare") || url.equals("flowpay://exchangePhonebills")) {
            AppCommonUtils.openTeleFareExchange(activity, onResumeListener);
        } else if (url.equals("flowpay://index")) {
            AppCommonUtils.openMainTabHome(activity);
        } else if (url.equals("flowpay://exchange")) {
            AppCommonUtils.openMainTabTask(activity);
        } else if (url.equals("flowpay://aution")) {
            AppCommonUtils.openAuction(activity);
        } else if (url.equals("flowpay://mine")) {
            AppCommonUtils.openMainTabMine(activity);
        } else if (url.equals("flowpay://playFlow")) {
            Intent intent = new Intent(activity, PlayFlowActivity.class);
            activity.startActivity(intent);
        } else if (url.equals("flowpay://redPackage")) {
            // checkLogin gates each screen below: when it returns false the screen is not opened.
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                RedPkgMainActivity.launch(activity);
            }
        }
        else if (url.equals("flowpay://signLogin")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                Intent intent = new Intent(activity, CalendarActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.equals("flowpay://flowBill")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                Intent intent = new Intent(activity, FlowBillActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.equals("flowpay://flowTicket")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                Intent intent = new Intent(activity,NewFlowpayTicketActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.startsWith("flowpay://app")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                String appId = AppCommonUtils.getUrlParam(url, "appId");
                // Without an appId nothing opens.
                if (!TextUtils.isEmpty(appId)) {
                    AppDetailBean appBean = new AppDetailBean();
                    appBean.setRelateId(appId);
                    AppDetailNativeActivity.start(activity, appBean);
                }
            }
        } else if (url.equals("flowpay://exchangeFlow")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                Intent intent = new Intent(activity, NiuBExchangeActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.equals("flowpay://flowMonitor")) {
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                Intent intent = new Intent(activity, FlowMonitorActivity.class);
                activity.startActivity(intent);
            }
        } else if (url.equals("flowpay://InternationalWebActivity")) {
            //海外卡
            if (isLogged) {
                try {
                    FlowPayApi payApi = new FlowPayApi();
                    String webFormUrl = payApi.buildPayUrl("");
                    Intent intent = new Intent(activity, InternationalWebActivity.class);
                    intent.putExtra("Url", webFormUrl);
                    intent.putExtra("title", "海外卡订购");
                    activity.startActivity(intent);
                } catch (CancellationException e) {
                    e.printStackTrace();
                } catch (FPAPIException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppCommonUtils.checkLogin(activity, onResumeListener);
            }
        } else if (url.contains("flowpay://login")&&!isLogged) {
            AppCommonUtils.checkLogin(activity, onResumeListener);
        } else if (url.startsWith("flowpay://webview/")) {
            String relUrl = url.substring("flowpay://webview/".length(), url.length());
            if (TextUtils.isEmpty(relUrl)) {
                ToastUtils.showShort(activity, "网络大塞车，请晚点试试哦");
            }
            if (AppCommonUtils.checkLogin(activity, onResumeListener)) {
                BrowserTaskBean bean = new BrowserTaskBean();
                bean.linkUrl = relUrl;
                BrowserLauncher.getInstance().launch(activity,new UniversalBrowserController(),bean,UniversalBrowserController.class.getSimpleName());
            }
        }
    }
    private boolean checkPermission(String code){
        if (nameList!=null&&nameList.size()>0){
            for (String str:nameList) {
                if (code.contains(str)){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }
    /**
     * Reads payType and bagId from the current params and submits the order under the activity's
     * auto-cancel controller; the payment result goes back to the page as JSON with a callback id.
     */
    private void pay4GiftBag(final WebView webView) {
        String payType = params.optString("payType");
        String bagId = params.optString("bagId");
        PaymentHelper paymentHelper = new PaymentHelper(activity);
        paymentHelper.setResultListener(new PaymentHelper.PayResultListener() {
            @Override
            public void onResult(String state, String msg, String extraData) {
                if (webView != null) {
                    webView.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.paymentResultJson(state, msg, extraData, callbackId) + ")");
                }
            }
        });
        paymentHelper.submitOrder(((BaseActivity) activity).getAutoCancelController(), payType, bagId);
    }

    private void payGood(final WebView webView,String code) {
        String type;
        String phone = "";
        if ("jsflowpay://FTicketPay".contains(code)) {
            // Only the ticket payment sends a target mobile and uses goodId as the item id.
            phone = params.optString("toMobile");
            type = params.optString("goodId");
        } else {
            type = params.optString("typeId");
        }
        String payType = params.optString("payType");
        PaymentHelper paymentHelper = new PaymentHelper(activity);
        paymentHelper.setResultListener(new PaymentHelper.PayResultListener() {
            @Override
            public void onResult(String state, String msg, String extraData) {
                if (webView != null) {
                    webView.loadUrl("javascript:FlowpayJSBridge._handleMessageFromFlowpay(" + WebBridgeJson.paymentResultJson(state, msg, extraData, callbackId) + ")");
                }
            }
        });
        // The bridge code is passed on with the order, so PaymentHelper can tell the two kinds
        // apart.
        paymentHelper.submitOrderWithDetails(((BaseActivity) activity).getAutoCancelController(), payType, type, code, phone);
    }

    /**
     * btnId 3 also opens the given URL in the universal browser; the jump broadcast is sent for
     * every btnId, and a missing btnId reads as 0.
     */
    private void alterProtocalGoTo(final WebView webView){
        String url = params.optString("url");
        int btnId = params.optInt("btnId");
        if (btnId==3){
            BrowserTaskBean bean = new BrowserTaskBean();
            bean.linkUrl = url;
            BrowserLauncher.getInstance().launch(
                    activity, new UniversalBrowserController(), bean,
                    UniversalBrowserController.class.getSimpleName()
            );
        }
        MainDialogActvity.sendJumpBroadcast(activity,btnId,url);
    }

    /**
     * Runs on the app worker pool rather than the default AsyncTask executor; the context must be
     * a BaseActivity.
     */
    private void getSharePic(Activity context, String imageUrl, String desc, String title, String link) {
        SharePicTask task = new SharePicTask(context, ((BaseActivity) context).getAutoCancelController(), imageUrl, desc, title, link);
        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * Downloads the share image into the cache path, then opens the picture share on success or
     * shows a toast on failure. It registers with the activity's auto-cancel controller, and
     * closing its loading dialog cancels it.
     */
    class SharePicTask extends BaseAsyncTask<Void, Void, Boolean> {

        private Dialog progressDialog = null;
        private AutoCancelController listener = null;
        private Context context;
        private String imageUrl;
        private String desc;
        private String title;
        private String link;

        public SharePicTask(Context context,AutoCancelController listener,String imageUrl,String desc,String title,String link){
            super(listener);
            this.context = context;
            // A null controller skips registration, and onPostExecute then skips removal too.
            if (listener != null) {
                this.listener = listener;
                this.listener.addTask(this);
            }
            this.imageUrl = imageUrl;
            this.desc = desc;
            this.link = link;
            this.title = title;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = DialogFactory.showLoadingDialog(context, "请稍候…", true, false);
            }
            // Dismissing the dialog cancels the task, so a user closing it stops the share.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }
        /*
         * 保存图片到本地
         * */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            Bitmap bm;
            // The cache path is derived from the image URL, so the same image always maps to the
            // same file.
            String path = BitmapUtils.getCachePath(imageUrl);
            bm = BitmapFactory.decodeFile(path);

            try {
                URL url = new URL(imageUrl);
                // The stream decode replaces any bitmap read from the cache file, so a fresh
                // download is made every time.
                bm = BitmapFactory.decodeStream(url.openStream());
                if (bm != null && !bm.isRecycled()) {
                    File file = new File(path);
                    file.createNewFile();
                    FileOutputStream stream = new FileOutputStream(file);
                    // Writes a full-quality PNG; result turns true only after the file is written
                    // and closed.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    result = true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Unregisters from the controller and dismisses the dialog before acting on the
            // result.
            super.onPostExecute(result);
            if (listener != null) {
                listener.removeTask(this);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result){
                // Shares the cached image in picture mode with the page's text, title and link.
                WebBridgeJson.shareContentWithMode(context,imageUrl,true,desc,title,link);
            }else{
                ToastUtils.showLong(context,"网络大塞车，晚点再分享吧");
            }
        }

    }
}
