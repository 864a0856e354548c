/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * the cookie store of its HTTP client, kept in the application's preferences across runs.
 */
package com.cn21.android.network.http;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.Date;

public class HttpCookieStore extends BasicCookieStore {

    private final SharedPreferences prefs;

    public HttpCookieStore(Context context) {
        prefs = context.getSharedPreferences("cn21_cookies", Context.MODE_PRIVATE);
        for (Object line : prefs.getAll().values()) {
            String[] f = ((String) line).split("\t", -1);
            BasicClientCookie cookie = new BasicClientCookie(f[0], f[1]);
            cookie.setDomain(f[2]);
            cookie.setPath(f[3]);
            cookie.setExpiryDate(f[4].isEmpty() ? null : new Date(Long.parseLong(f[4])));
            super.addCookie(cookie);
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        super.addCookie(cookie);
        Date expiry = cookie.getExpiryDate();
        prefs.edit().putString(cookie.getName() + "@" + cookie.getDomain() + cookie.getPath(), cookie.getName() + "\t" + cookie.getValue()
                + "\t" + cookie.getDomain() + "\t" + cookie.getPath() + "\t" + (expiry == null ? "" : expiry.getTime())).commit();
    }
}
