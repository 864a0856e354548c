/*
 * Routes a scanned QR code string to an in-app action, based on whether a logged-in account with
 * an access token is present. When logged in, a result is matched in turn against fixed markers
 * and goes to the scan-login screen, the ticket-or-coin claim screen, or the in-app browser (as-is
 * or with a fixed prefix). When logged out, only results matching one of two markers open in the
 * browser; anything else shows a message and starts the login check with the supplied task
 * handler.
 */
package com.cyrovio.flowpay.utils;

import android.content.Context;
import android.net.Uri;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.activity.QrcodeReceiveTicketOrCoinActivity;
import com.cyrovio.flowpay.activity.ScanCodeLoginActivity;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.QrScanErrorController;

import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class ScanResultHandler {

    EmptyCallback taskHandler;
    private Context context;
    private HandleListener listener;

    /**
     * listener may be null because notifyListener checks it; taskHandler is only used by the
     * logged-out login check.
     */
    public ScanResultHandler(Context context, HandleListener listener, EmptyCallback taskHandler) {
        this.context = context;
        this.listener = listener;
        this.taskHandler = taskHandler;
    }

    public void handleScanResult(String scanResult) {
        // A null scan shows a message and still reports completion, so the caller is not left
        // waiting.
        if (scanResult == null) {
            ToastUtils.showShort(context, io.michaelrocks.paranoid.Deobfuscator.getString(2272));
            notifyListener();
        } else {
            // Login state comes from the static AppApplication.account, and both the account and
            // its token must be non-null.
            if (AppApplication.account != null && AppApplication.account.accessToken != null) {

                if (scanResult.contains(io.michaelrocks.paranoid.Deobfuscator.getString(2273))) {
                    //扫码登录
                    ScanCodeLoginActivity.start(context, scanResult);
                } else if (scanResult.startsWith(io.michaelrocks.paranoid.Deobfuscator.getString(2274))) {
                    //领取券或币
                    String shareCode = scanResult.substring(scanResult.lastIndexOf(io.michaelrocks.paranoid.Deobfuscator.getString(2275)) + 1, scanResult.length());
                    // shareCode is the text after the last separator, e.g. a separator at index 4
                    // of a 10-character result gives characters 5 to 9; with no separator,
                    // lastIndexOf is -1, so the whole string is used.
                    QrcodeReceiveTicketOrCoinActivity.start(context, shareCode);
                    notifyListener();
                } else if (scanResult.contains(io.michaelrocks.paranoid.Deobfuscator.getString(2276)) || scanResult.contains(io.michaelrocks.paranoid.Deobfuscator.getString(2277))) {
                    openInBrowser(scanResult);
                    notifyListener();
                } else {
                    // Any other logged-in result is opened with a fixed prefix put in front of it.
                    openInBrowser(io.michaelrocks.paranoid.Deobfuscator.getString(2278) + scanResult);
                    notifyListener();
                }
            } else {
                // These two markers are separate lookups from the logged-in browser markers.
                if (scanResult.contains(io.michaelrocks.paranoid.Deobfuscator.getString(2279)) || scanResult.contains(io.michaelrocks.paranoid.Deobfuscator.getString(2280))) {
                    openInBrowser(scanResult);
                    notifyListener();
                } else {
                    ToastUtils.showShort(context, io.michaelrocks.paranoid.Deobfuscator.getString(2281));
                    //未登录
                    AppCommonUtils.checkLogin(context, taskHandler);
                    notifyListener();
                }
            }
        }
    }


    /**
     * A new QrScanErrorController is created for each launch, and its simple class name is passed
     * as the tag.
     */
    private void openInBrowser(String url) {
        BrowserTaskBean browserTaskBean = new BrowserTaskBean();
        browserTaskBean.linkUrl = url;
        QrScanErrorController browserController1 = new QrScanErrorController();
        BrowserLauncher.getInstance().launch(context, browserController1, browserTaskBean, QrScanErrorController.class.getSimpleName());
    }

    /**
     * Null-safe wrapper: Uri.decode turns percent escapes back into characters, e.g. "a%20b"
     * becomes "a b".
     */
    public static String decodeUrl(String url) {
        if (url != null) {
            return Uri.decode(url);
        }
        return null;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onHandled();
        }
    }

    public interface HandleListener {
        void onHandled();
    }
}
