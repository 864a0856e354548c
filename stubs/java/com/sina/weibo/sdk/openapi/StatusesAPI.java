/*
 * Stand-in for the Weibo SDK (not served), a plain share stand-in: posting a status needs a valid
 * Weibo session and the Weibo service, which is not reachable here, so the listener gets an error.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        listener.onWeiboException(new WeiboException(accessToken == null || !accessToken.isSessionValid()
                ? "auth faild!" : "the Weibo service is not reachable"));
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        update(content, lat, lon, listener);
    }
}
