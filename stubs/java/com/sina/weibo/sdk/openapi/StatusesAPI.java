/*
 * Stand-in for the Weibo SDK (not served): posting a status. Weibo itself is not reachable here, so the statuses posted with a
 * valid session are kept in memory (posted) and answered as Weibo answers a new status; without a valid session the listener
 * gets Weibo's "auth faild!" error.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

    /** The statuses posted, each "uid: text" (with " [picture]" when one was uploaded). */
    public static final List<String> posted = new ArrayList<String>();

    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        post(content, "", listener);
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        post(content, " [picture]", listener);
    }

    private void post(String content, String picture, RequestListener listener) {
        if (accessToken == null || !accessToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("auth faild!"));
            return;
        }
        synchronized (posted) {
            posted.add(accessToken.getUid() + ": " + content + picture);
            listener.onComplete("{\"id\":" + posted.size() + ",\"text\":\"" + content.replace("\"", "\\\"") + "\"}");
        }
    }
}
