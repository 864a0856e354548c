package com.cn21.ued.apm.instrumentation;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * OkHttp Instrumentation
 *
 */
public class OkHttpInstrumentation {
    /**
     * 替代okhttp的open方法
     * @param conn 被替代的conn
     * @return 返回替换的conn
     */
    public static HttpURLConnection open(HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            return new TracedHttpsURLConnection((HttpsURLConnection) conn);
        } else if (conn != null) {
            return new TracedHttpURLConnection(conn);
        } else {
            return null;
        }
    }

    /**
     * 替换okhttp openWithProxy
     * @param conn 被替代的conn
     * @return 返回替代的conn
     */
    public static HttpURLConnection openWithProxy(HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            return new TracedHttpsURLConnection((HttpsURLConnection) conn);
        } else if (conn != null) {
            return new TracedHttpURLConnection(conn);
        } else {
            return null;
        }
    }

    /**
     * 替代urlFactory open
     * @param conn 被替代conn
     * @return 返回新的conn
     */
    public static HttpURLConnection urlFactoryOpen(HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            return new TracedHttpsURLConnection((HttpsURLConnection) conn);
        } else if (conn != null) {
            return new TracedHttpURLConnection(conn);
        } else {
            return null;
        }
    }
}
