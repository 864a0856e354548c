package com.cyrovio.flowpay.commonlib.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrovio.flowpay.activity.NavigationWebActivity;

/**
 * 打开带分享内容的页面：UEL_KEY 为页面地址，SHARE_CONTENT 为标题
 */
public class ShareUrlUtil {

    public static void share(Activity activity, Bundle bundle) {
        String url = bundle.getString("UEL_KEY");
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, NavigationWebActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("name", bundle.getString("SHARE_CONTENT"));
        activity.startActivity(intent);
    }
}
