package com.cyrovio.flowpay.universalBrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.universalBrowser.callback.BrowserCallback;
import com.cyrovio.flowpay.universalBrowser.controller.BaseController;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 浏览器页面与控制器的连接，以及非网页链接的跳转
 */
public class UrlRouter {

    public static class BrowserHelper {

        private final Activity activity;
        private final String tag;
        private final BrowserCallback callback;

        public BrowserHelper(Activity activity, WebView webView, String tag, BrowserCallback callback) {
            this.activity = activity;
            this.tag = tag;
            this.callback = callback;
        }

        /** 取出登记的控制器，交给页面驱动 */
        public void start() {
            BaseController controller = BrowserLauncher.getInstance().getController(tag);
            if (controller == null) {
                return;
            }
            controller.attach(activity, callback);
            controller.onCreate();
            controller.initHead();
            controller.loadWebView();
            controller.onChromeClient();
        }

        /** 本地页面用系统 WebView */
        public static boolean needSysWebView(String url) {
            return url != null && url.startsWith("file://");
        }

        /**
         * 非 http(s) 链接确认后交给外部应用，返回其 Intent；网页链接和 JS 桥链接返回 null
         */
        public static Intent handleUrl(final Activity activity, String url, final DialogFactory.DialogActionListener listener) {
            if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                    || url.startsWith("javascript:") || url.startsWith("flowpay://") || url.startsWith("jsflowpay://")) {
                return null;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DialogFactory.showConfirmDialog(activity, "", "即将离开流量宝，打开外部应用", "", -1, "打开", "取消",
                    new DialogFactory.DialogActionListener() {
                        @Override
                        public void positiveClicked(View v, Dialog dialog) {
                            dialog.dismiss();
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                            }
                            if (listener != null) {
                                listener.positiveClicked(v, dialog);
                            }
                        }

                        @Override
                        public void negativeClicked(View v, Dialog dialog) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.negativeClicked(v, dialog);
                            }
                        }
                    });
            return intent;
        }
    }

    public static class BrowserChromeClient extends WebChromeClient {

        public interface BrowserChromeCallback {
            void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

            boolean openFileChooserCallBackAndroid5(WebView view, ValueCallback<Uri[]> valueCallback);

            void setTitle(WebView view, String title);

            void onProgressChanged(WebView view, int newProgress);

            void onConsoleMsg(ConsoleMessage consoleMessage);
        }

        private final BrowserChromeCallback callback;

        public BrowserChromeClient(BrowserChromeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            callback.openFileChooserCallBack(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, FileChooserParams params) {
            return callback.openFileChooserCallBackAndroid5(view, valueCallback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            callback.setTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            callback.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            callback.onConsoleMsg(consoleMessage);
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
