/*
 * Hosts a login flow inside a WebView and turns what the page reports into an AuthResultModel for
 * CtAuth. onCreate reads appId, appSecret, the "hasat" extra and loginList from the launching
 * Intent, builds the WebView, then loads the gateway login URL from UrlConfig or, when that is
 * empty, a bundled asset page. The page drives the rest through the JSKitOnClient bridge: it
 * fetches init data, starts gateway login on a background GatewayLoginTask, reports login results,
 * and asks for redirects or keyboard changes. Every exit goes through finish() followed by
 * CtAuth.setLoginResult. loginUrl and loginWay are static, so every instance shares them.
 */
package cn.com.chinatelecom.account.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyrovio.flowpay.R;
import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.api.KeyProvider;
import cn.com.chinatelecom.account.lib.auth.CtAuth;
import cn.com.chinatelecom.account.lib.core.UrlConfig;
import cn.com.chinatelecom.account.lib.core.UserInfoHelper;
import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.AuthResultModel;
import cn.com.chinatelecom.account.lib.model.UploadMessage;
import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;
import cn.com.chinatelecom.account.lib.utils.AuthScreenUtils;
import cn.com.chinatelecom.account.lib.utils.NetworkUtils;
import cn.com.chinatelecom.account.lib.StateCodeDescription;
import cn.com.chinatelecom.account.lib.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AuthActivity extends Activity {

    private static final String TAG = AuthActivity.class.getSimpleName();
    /**
     * Kept as a field so onActivityResult can forward file-chooser results to the same client the
     * WebView uses.
     */
    private ChromeClient chromeClient;
    private LinearLayout rootLayout = null;
    WebView webView = null;
    String appId = null;
    String appSecret = null;
    ProgressBar progressBar;
    /**
     * Key/value pairs appended to the WebView's default user agent; null or empty leaves the user
     * agent unchanged.
     */
    private Map userAgentParams = null;
    /**
     * Static and set in onCreate; loadStartUrl, onBackPressed and redirectJs all read it, the last
     * to resolve relative redirect targets.
     */
    static String loginUrl;
    /**
     * Passed with the decrypted openId to AuthActivityUtils.existToken in loginSuccess to decide
     * whether the page is told the user is already logged in.
     */
    ArrayList loginList = null;
    UploadMessage uploadMessage = new UploadMessage();
    Context  context;
    /**
     * Written by the page through the bridge's loginWay(); loginSuccess maps "sms" to report code
     * "4", "account" to "3", and anything else to "".
     */
    static String  loginWay ="";
    /**
     * Read by autoLoginSuccess and reset to null after every call; if it is still null at that
     * point, the page gets code -71001 instead of the activity finishing.
     */
    AuthResultModel  pendingResult =null;
    /**
     * The raw "hasat" extra, forwarded unchanged into the data returned by getClientInitData.
     */
    String hasAt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        setContentView(rootLayout);
        context = this;
        Intent intent = this.getIntent();
        // With no Intent, appId, appSecret, hasAt and loginList stay null and are later passed on
        // as null.
        if(intent!=null){
            // 初始化并传递loginList
            appId = intent.getStringExtra("appId");
            appSecret = intent.getStringExtra("appSecret");
            hasAt = intent.getStringExtra("hasat");
            loginList = intent.getStringArrayListExtra("loginList");
        }
        // Must run before setupWebView, which reads userAgentParams when it builds the user agent
        // string.
        userAgentParams = AuthApi.getUserAgentParams(context);
        // A failure here is only logged; if webView is still null, loadStartUrl then returns
        // without loading anything.
        try {
            setupWebView(rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //网关登录地址
       loginUrl = UrlConfig.getLoginUrl();
        // Runs after loginUrl is assigned, because it picks between that URL and the bundled asset
        // page.
        loadStartUrl();
    }
    /**
     * 加载WebView
     *
     * @param rootLayout 放置 WebView 的布局
     */
    private void setupWebView(LinearLayout rootLayout) {
        webView = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // A background colour of 0 is fully transparent, so the layout shows through until the
        // page paints.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);

        // The 7-pixel bar is added to rootLayout's parent rather than to rootLayout itself; if
        // anything here throws, only the bar is lost and the WebView is still set up.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        try {
            progressBar.setIndeterminate(false);
            progressBar.setBackgroundColor(getResources().getColor(
                    android.R.color.transparent));
            progressBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.ctasdk_progress_bar_gradient));
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 7));
            ((ViewGroup) rootLayout.getParent()).addView(progressBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A text zoom of 100 keeps page text at its designed size, whatever the system font
            // scale.
            webSettings.setTextZoom(100);
        }
        //UA 参数为空时不处理
        if (userAgentParams != null && userAgentParams.size() > 0) {
            String defaultUAS = webSettings.getUserAgentString();
            String uaParam = AuthActivityUtils.getUserAgentStringParams(userAgentParams);
            String userAgentString = defaultUAS + uaParam;
            webSettings.setUserAgentString(userAgentString);
        }
        //5.0以上允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //js跨域解决，file开头 和 http的互相访问解决方案
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }else{
            // Older API levels reach the same setter by reflection; every exception and Error is
            // caught and printed, so a missing method leaves the setting at its default.
            try{
                Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs",Boolean.TYPE);
                if(m!=null){
                    m.invoke(webSettings, Boolean.TRUE);
                }
            }catch(NoSuchMethodException e){
                e.printStackTrace();
            }catch(InvocationTargetException e){
                e.printStackTrace();
            }catch(IllegalAccessException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }catch (Error e){
                if(e!=null){
                    e.printStackTrace();
                }
            }
        }
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setJavaScriptEnabled(true); //支持js
        // Methods on this object are callable from page script under the global name
        // "JSKitOnClient".
        webView.addJavascriptInterface(new JSKitOnClient(this), "JSKitOnClient");//支持js调用android
        // The progress bar is passed in so the chrome client can drive it during loads.
        chromeClient = new ChromeClient(this,progressBar);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new AuthWebViewClient(this,rootLayout));
    }


    private void loadStartUrl() {
        if(webView==null)return;
        if(!TextUtils.isEmpty(loginUrl)){
            webView.loadUrl(loginUrl);
        }else if(webView!=null){
            // Fallback when UrlConfig gives no login URL: a page bundled in the app's assets.
            webView.loadUrl("file:///android_asset/ctares/auto_login.html");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 10000 goes to receiveData and 10001 to receiveDataFor5; a cancelled result or a
        // null Intent passes null rather than skipping the call.
        if (requestCode == 10000){
            if(chromeClient!=null){
                chromeClient.receiveData((intent==null|| resultCode!= RESULT_OK)?null:intent.getData());
            }
        }else if (requestCode == 10001){
            if(chromeClient!=null){
                chromeClient.receiveDataFor5((intent==null|| resultCode!= RESULT_OK)?null:intent.getData());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With back history, the error, login and sms_login pages return to loginUrl instead of
        // stepping back, the auto_login page ends the flow with -7002, and any other page goes
        // back one step. If getUrl() is null, the press does nothing. With no history, the flow
        // ends with -7002.
        if(webView!=null&&webView.canGoBack()){
            if(webView.getUrl() != null){
                if(webView.getUrl().contains("/error.html") || webView.getUrl().contains("/login.html") || webView.getUrl().contains("/sms_login.html")){
                    webView.loadUrl(loginUrl);
                }else if(webView.getUrl().contains("/auto_login.html")){
                    finishWithCode(-7002);
                }else{
                    webView.goBack();
                }
            }
        }else{
            finishWithCode(-7002);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the layout and hidden before destroy(); any exception is
        // logged so super.onDestroy() still runs.
        try {
            if(rootLayout!=null){
                rootLayout.removeAllViews();
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    private void finishWithResult(AuthResultModel result){
        // finish() runs first; the result is then handed to CtAuth with false as the second
        // argument.
        finish();
        CtAuth.setLoginResult(result, false);
    }
    private void finishWithCode(int code){
        finish();
        // Builds a result holding only the code and its text from StateCodeDescription, e.g. -7002
        // on back press.
        AuthResultModel authResultModel = new AuthResultModel();
        authResultModel.result = code;
        authResultModel.msg=StateCodeDescription.getCodeDescription(code);
        CtAuth.setLoginResult(authResultModel, false);
    }
    /**
     * Hands a result code back to the page: the JSON from getJsCallbackObject has empty second and
     * third fields, the network type in the slot named phone, and the operator type. It is
     * embedded in single quotes in a javascript: URL that calls autoLogin.gatewayLoginCallBack and
     * is run through jsCallBack with 300 as its last argument.
     */
    final void sendGatewayLoginCallback(int result){
        String msg ="";
        boolean isSwitch = false;
        msg = StateCodeDescription.getCodeDescription(result);
        String phone = NetworkUtils.getNetworkType(context);
        String appType = NetworkUtils.getOperatorType(context);
        JSONObject autoLoginJson = AuthActivityUtils.getJsCallbackObject(result, "", "", msg, phone,isSwitch, appType);
        String url = "javascript:autoLogin.gatewayLoginCallBack('"+ (autoLoginJson != null ? autoLoginJson.toString() : "") + "'"+")";
        AuthActivityUtils.jsCallBack(context, url, webView, 300);
    }

    /**
     * The uploadMessage parameter shadows the field of the same name. Its isSwitch, time, codeMsg,
     * codeResult and code fields fill the key, log, ex, cts and loginTime slots of
     * saveUserInfoAsync, and all five are empty strings when it is null.
     */
    public void reportLoginResult(final Context context,final String appId, final String appSecret, String isSwitch, String errType, String scene,String cm, String cu, String ct,  String ab,final UploadMessage uploadMessage){
        String key = "";
        String log = "";
        String ex = "";
        String cts = "";
        String loginTime = "";
        if (uploadMessage != null){
            key = uploadMessage.isSwitch;
            log = uploadMessage.time;
            ex = uploadMessage.codeMsg;
            cts = uploadMessage.codeResult;
            loginTime = uploadMessage.code;
        }
        UserInfoHelper.saveUserInfoAsync(context,  appId,  appSecret,  isSwitch,  errType,  scene,  cm,  cu,  key, log, ct, cts, ex, loginTime, ab);
    }
    /**
     * The bridge holds only the activity. JavascriptInterface methods are called on the WebView's
     * own thread, not the UI thread, which is why callClientKeyBoard posts its work to the UI
     * thread.
     */
    static class JSKitOnClient {
        final AuthActivity activity;
        JSKitOnClient(AuthActivity activity) {
            this.activity = activity;
        }
        /**
         * 处理页面返回的结果
         * @param data 结果 JSON
         */
        @JavascriptInterface
        public void methodWithJsonPara(String data) {
            // Malformed JSON is logged and nothing else happens.
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (null != jsonObject) {
                    int result = jsonObject.optInt("result");
                    // Result -5000 only shows a toast when msg is non-empty and keeps the page
                    // open. Any other value ends the flow with that code, including 0 when
                    // "result" is absent, because optInt returns 0.
                    if (-5000 == result) {
                        if (!TextUtils.isEmpty(jsonObject.optString("msg"))) {
                            Logger.showToast(activity.context, jsonObject.optString("msg"));
                        }
                    }else {
                        activity.finishWithCode(jsonObject.optInt("result"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getClientInitData(){
            // A key is derived from appSecret through KeyProvider and sent, with appId and hasAt,
            // in the JSON string the page receives.
            String key = KeyProvider.getKey(activity.context, activity.appSecret);
            return  AuthActivityUtils.initDataJsonObject(activity.context, activity.appId, activity.hasAt, key);
        }
        /**
         * 发起网关获取token 接口调用
         */
        @JavascriptInterface
        public void gatewayLogin() {
            // Each call starts a new thread, so repeated calls run separate GatewayLoginTask
            // instances at the same time.
            new Thread(new GatewayLoginTask(this)).start();
        }

        /**
         * 网关登陆成功
         */
        @JavascriptInterface
        public void autoLoginSuccess() {
            // A stored result ends the flow with that result. Without one, the page receives code
            // -71001 through the same gatewayLoginCallBack script that sendGatewayLoginCallback
            // builds.
            if(activity.pendingResult!=null){
                activity.finishWithResult(activity.pendingResult);
            }else{
                int result = -71001;
                String msg ="";
                boolean isSwitch = false;
                msg = StateCodeDescription.getCodeDescription(result);
                String phone = NetworkUtils.getNetworkType(activity.context);
                String appType = NetworkUtils.getOperatorType(activity.context);
                JSONObject autoLoginJson = AuthActivityUtils.getJsCallbackObject(result, "", "", msg, phone,isSwitch, appType);
                String url = "javascript:autoLogin.gatewayLoginCallBack('"+ (autoLoginJson != null ? autoLoginJson.toString() : "") + "'"+")";
                AuthActivityUtils.jsCallBack(activity.context, url, activity.webView, 300);
            }
            activity.pendingResult=null;
        }
        @JavascriptInterface
        public String getClassName(){
            return "JSKitOnClient";
        }

        @JavascriptInterface
        public void hideClientKeyBoard() {//js调用android隐藏键盘
            AuthScreenUtils.hideSoftKeyboard(activity.context);
        }

        @JavascriptInterface
        public void callClientKeyBoard(String data) {//js调用android显示键盘
            // The data argument is ignored; focus and keyboard changes must run on the UI thread,
            // so the work is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.webView.requestFocus(130);

                    try {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, 2);
                        imm.isActive();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 记录页面选择的登录方式
         *
         * @param data 含 loginWay 的 JSON
         */
        @JavascriptInterface
        public void loginWay(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (null != jsonObject) {
                     // Stored in the static field; a missing key yields "", which loginSuccess
                     // then reports as an empty code.
                     loginWay = jsonObject.optString("loginWay");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 登录成功回调
         *
         * @param loginSuccessData 加密的登录结果
         */
        @JavascriptInterface
        public void loginSuccess(String loginSuccessData) {
            boolean hasError = false;
            String loginWayCode = "";
            // "sms" gives "4" and "account" gives "3"; any other value leaves "".
            if(TextUtils.equals(loginWay,"sms")){
                loginWayCode = "4";
            }
            if(TextUtils.equals(loginWay,"account")){
                loginWayCode = "3";
            }
            JSONObject jsonObject = null;
            if(!TextUtils.isEmpty(loginSuccessData)){
                // Decrypted and parsed with appSecret; an empty payload or a failed parse leaves
                // jsonObject null and takes the -7005 branch below.
                jsonObject = AuthActivityUtils.parseDataString(loginSuccessData, activity.appSecret);
            }
            AuthResultBean from = null;
            if(jsonObject !=null){
                from = AuthActivityUtils.parse(jsonObject);
                if (null == from) {
                    hasError = true;
                }else if(from.result==0&&AuthActivityUtils.existToken(activity.loginList,from.openId)){
                    AuthActivityUtils.jsCallBack(activity.context, "javascript:checkUserLogin('true')",activity.webView,300);
                    hasError = false;
                }else{
                    hasError = true;
                }
            }else{
                //jsonObject解析出错
                UserInfoHelper.saveUserInfoAsync(activity.context,
                        activity.appId, activity.appSecret, "loginSuccess", loginWayCode, Integer.toString(-7005), "", "","","","","","", "","1");
                activity.finishWithCode(-7005);
                return;
            }
            if(hasError){
                //上报
                UserInfoHelper.saveUserInfoAsync(activity.context,
                        activity.appId, activity.appSecret, "loginSuccess", loginWayCode, "0", "", from == null ? "" : from.desenPhone,"","","","","", "","1");
                // && binds tighter than ||, so the flow ends with -7005 either when parsing gave
                // no bean, or when appSecret is set, the result is 0 and the access token is
                // empty. Otherwise the openId is saved and the converted bean is returned. For
                // example, result 0 with an openId not in loginList and a non-empty token saves
                // the openId and finishes with that model.
                if (from == null || !TextUtils.isEmpty(activity.appSecret) && from.result == 0 && TextUtils.isEmpty(from.accessToken)) {
                    activity.finishWithCode(-7005);
                }else{
                    UserInfoHelper.saveOpenId(activity.context, from, activity.appSecret);
                    activity.finishWithResult(AuthResultBean.toAuthResultModel(from));
                }
            }
        }


        @JavascriptInterface
        public String isNetworkAvailable(String params) {
            // The params argument is unused; the answer is the string "true" or "false", not a
            // boolean.
            return NetworkUtils.isNetworkConnected(activity.context) ? "true" : "false";
        }

        /**
         * 重定向
         *
         * @param jsonString 含 toUrl 的 JSON
         */
        @JavascriptInterface
        public void redirectJs(String jsonString) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // A missing "toUrl" makes getString throw, and the exception is logged. A target
                // not starting with "http" (which covers https) is joined to loginUrl's directory;
                // for example, a loginUrl ending in "/pages/login.html" with toUrl
                // "sms_login.html" gives a URL ending in "/pages/sms_login.html".
                String redirectUrl = jsonObject.getString("toUrl");
                if(redirectUrl!=null && !redirectUrl.startsWith("http") && !TextUtils.isEmpty(loginUrl)){
                    redirectUrl = loginUrl.substring(0, loginUrl.lastIndexOf('/') + 1) + redirectUrl;
                }
                AuthActivityUtils .jsCallBack(activity.context, redirectUrl,activity.webView, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 屏幕高度
         */
        @JavascriptInterface
        public int getScreenHeight() {
            // Screen height in pixels minus the status bar height, converted to dp for the page's
            // layout.
            return (int) AuthScreenUtils.pxToDp(activity.context,
                    AuthScreenUtils.getScreenHeightPx(activity) - AuthScreenUtils.getStatusBarHeight(activity));
        }
        @JavascriptInterface
        public void basicLoginCallBack(){//结束本页，返回手机登录页面
            // Ends the flow with a null result and true as the second argument, unlike
            // finishWithCode and finishWithResult, which pass false.
            activity.finish();
            CtAuth.setLoginResult(null, true);
        }
    }
}
