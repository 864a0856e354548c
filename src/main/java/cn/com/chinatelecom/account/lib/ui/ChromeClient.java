package cn.com.chinatelecom.account.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 登录页的进度与文件选择（结果经 AuthActivity.onActivityResult 返回）
 */
class ChromeClient extends ProgressChromeClient {
    final Activity activity;
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessages;

    ChromeClient(Activity activity, ProgressBar progressBar) {
        super(progressBar);
        this.activity = activity;
    }

    private Intent getChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        activity.startActivityForResult(getChooser(), 10000);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        uploadMessages = callback;
        activity.startActivityForResult(getChooser(), 10001);
        return true;
    }

    void receiveData(Uri uri) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    void receiveDataFor5(Uri uri) {
        if (uploadMessages != null) {
            uploadMessages.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadMessages = null;
        }
    }
}
