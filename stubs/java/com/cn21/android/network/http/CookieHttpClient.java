/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * its HTTP client, whose cookies live in HttpCookieStore.
 */
package com.cn21.android.network.http;

import android.content.Context;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.List;

public class CookieHttpClient extends DefaultHttpClient {

    public CookieHttpClient(Context context) {
        setCookieStore(new HttpCookieStore(context));
    }

    public List<Cookie> getCookies() {
        return getCookieStore().getCookies();
    }
}
