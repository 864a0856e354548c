/*
 * Shows a web page in a WebView and passes the result JSON it reports to the static CtListener.
 * onCreate takes requestUrl from the Intent, falls back to a built-in page when that value is
 * empty or fails AuthActivityUtils.isTrustedUrl, and posts it in a Bundle as a what-100 message to
 * the QrHandler. A WebViewClient checks each page start with isTrustedUrl and stores the outcome
 * in trustedPage; both bridge methods that can end the activity return early while it is false.
 * Results reach the listener through callbackAndFinish, or through cancelLogin with code -7002 on
 * back; onDestroy clears the static listener.
 */
package cn.com.chinatelecom.account.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.chinatelecom.account.lib.api.AuthApi;
import cn.com.chinatelecom.account.lib.auth.CtListener;
import cn.com.chinatelecom.account.lib.utils.AuthActivityUtils;
import cn.com.chinatelecom.account.lib.StateCodeDescription;
import cn.com.chinatelecom.account.lib.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeWebViewActivity extends Activity {

    private String TAG = QrCodeWebViewActivity.class.getSimpleName();

    private LinearLayout rootLayout = null;
    private Intent intent = null;
    /**
     * Used when the Intent gives no URL or one that isTrustedUrl rejects.
     */
    private String requestUrl = "http://account.example/sdk/wap/about.do";
    private Map userAgentParams = null;
    WebView webView = null;
    /**
     * Static, so every instance shares it; onDestroy sets it to null under a lock on the activity
     * instance.
     */
    public static CtListener listener=null;
    ProgressBar progressBar;
    Handler handler = new QrHandler(this);
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the WebView's script thread. It starts true and is updated on every page start.
     */
    volatile boolean trustedPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout);
        intent = this.getIntent();
        if(intent!=null){
            requestUrl = intent.getStringExtra("requestUrl");
        }
        // A missing extra makes getStringExtra return null, which TextUtils.isEmpty treats as
        // empty, so the default URL is restored.
        if(TextUtils.isEmpty(requestUrl) || !AuthActivityUtils.isTrustedUrl(requestUrl)){
            requestUrl = "http://account.example/sdk/wap/about.do";
        }
        userAgentParams=AuthApi.getUserAgentParams(this);
        setupWebView(rootLayout);
        loadRequestUrl();
    }

    /**
     * 初始化 WebView
     * @param rootLayout 放置 WebView 的布局
     */
    private void setupWebView(LinearLayout rootLayout) {
        webView = new WebView(this);
        // Unlike AuthActivity, the bar keeps the platform drawable; it goes into rootLayout's
        // parent, and a failure only skips the bar.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        try {
            progressBar.setIndeterminate(false);
            progressBar.setBackgroundColor(getResources().getColor(
                    android.R.color.transparent));
            progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 7));
            ((ViewGroup) rootLayout.getParent()).addView(progressBar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        rootLayout.addView(webView);
        WebSettings webSettings = webView.getSettings();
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

        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setJavaScriptEnabled(true); //支持js
        webView.addJavascriptInterface(new JSKitOnClient(this), "JSKitOnClient");//支持js调用android

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every page start, redirects included, so a navigation to a rejected URL
                // turns trustedPage off until a later accepted page turns it back on.
                trustedPage = AuthActivityUtils.isTrustedUrl(url);
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));
    }

    /**
     * 通过 handler 加载请求地址
     */
    private void loadRequestUrl() {
        // The URL goes out as a message with what 100 and an empty "postData" entry rather than a
        // direct loadUrl call.
        postMessage(100, requestUrl, "");
    }
    private void postMessage(int what, String url, String body){
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", url);
        bundle.putString("postData", body);
        Message message = new Message();
        message.setData(bundle);
        message.what = what;
        handler.sendMessage(message);
    }
    private void callbackAndFinish(String data){
        // The listener is called before finish(), so it sees the result while the activity is
        // still alive.
        dispatchResult(data);
        finish();
    }
    private void notifyListener(JSONObject resultJson){
        if(listener!=null && resultJson!=null){
            listener.onCallBack(resultJson);
        }
    }
    private void dispatchResult(String data){
        try{
            // Parsing happens only when a listener exists; data that is not valid JSON is logged
            // and never reaches the listener, but callbackAndFinish still finishes.
            if(listener!=null){
                JSONObject resultJson = new JSONObject(data);
                notifyListener(resultJson);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void cancelLogin(){
        // The listener gets {"result":-7002,"msg":...} directly, without a handler round trip, and
        // the activity then finishes.
        JSONObject resultJson = buildResult( -7002, StateCodeDescription.getCodeDescription(-7002));
        Message msg = Message.obtain();
        msg.obj = resultJson;
        notifyListener(resultJson);
        finish();
    }
    public JSONObject buildResult(int code,String msg){
        // A failed put is logged and the object is returned as far as it was built.
        JSONObject result = new JSONObject();
        try{
            result.put("result", code);
            result.put("msg", msg);
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void onBackPressed() {
        // Back always cancels the whole flow; the WebView's own history is never used.
        cancelLogin();
    }
    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
        try {
            if(rootLayout !=null){
                rootLayout.removeAllViews();
            }
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
            // Locks on this instance while clearing the static listener.
            synchronized (QrCodeWebViewActivity.this){
                listener = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
    static class JSKitOnClient {
        final QrCodeWebViewActivity activity;

        JSKitOnClient(QrCodeWebViewActivity activity) {
            this.activity = activity;
        }
        @JavascriptInterface
        public String getClientInitData(){
            JSONObject object = null;
            try{
                object = new JSONObject();
                // The key is spelled "closeEorrorPage" and the value is the string "true"; the
                // page reads it by that exact name.
                object.put("closeEorrorPage", "true");
            }catch(Exception e){
                e.printStackTrace();
            }
            return  object!=null?object.toString():"";
        }

        @JavascriptInterface
        public String getClassName(){
            return "JSKitOnClient";
        }

        /**
         * 处理页面返回的结果码，结束时回调给调用方
         *
         * @param data 结果 JSON
         */
        @JavascriptInterface
        public void methodWithJsonPara(String data) {
            // Pages that failed isTrustedUrl cannot end the activity through this method.
            if (!activity.trustedPage) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(data);
                // -5000 only shows a toast with a non-empty msg. Of the other codes, only 7008,
                // 7009 and -7002 forward the raw data string to the listener and finish; every
                // other code, including 0 for a missing "result", is ignored.
                if(-5000 == jsonObject.optInt("result")){
                    if ( !TextUtils.isEmpty(jsonObject.optString("msg"))){
                        Logger.showToast(activity, jsonObject.optString("msg"));
                    }
                }else{
                    int result = jsonObject.optInt("result");
                    if(result==7008||result==7009||result==-7002){
                        activity.callbackAndFinish(data);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void myPageColse(String data){
            if (!activity.trustedPage) {
                return;
            }
            // Any string is forwarded; if it is not JSON the listener is skipped, but the activity
            // still finishes.
            activity.callbackAndFinish(data);
        }
    }
}
