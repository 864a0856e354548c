/*
 * Stand-in for the QQ open SDK (not served), a plain share stand-in: it hands the share to the QQ
 * app through an intent and reads QQ's answer back; without QQ the listener gets an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.common.Constants;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqapi://share/to_fri?src_type=app&version=1&share_id=" + appId))
                .setPackage("com.tencent.mobileqq").putExtras(params);
        try {
            activity.startActivityForResult(intent, Constants.REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        String result = data == null ? null : data.getStringExtra("result");
        if ("complete".equals(result)) {
            listener.onComplete(data.getStringExtra("response"));
        } else if ("error".equals(result)) {
            listener.onError(new UiError(-1, data.getStringExtra("response"), null));
        } else {
            listener.onCancel();
        }
    }

    public void releaseResource() {
    }
}
