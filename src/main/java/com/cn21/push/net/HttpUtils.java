/*
 * Static HTTP entry points that hand GET and POST calls to CustomHttpURLConnection under the class
 * lock, so only one runs at a time, plus the gateway base URL.
 */
package com.cn21.push.net;

import java.util.Map;

/**
 * 实现 Http通信
 */
public class HttpUtils
{
    public static synchronized String doPost(String url, Map<String, String> params)
    {
        return CustomHttpURLConnection.doPost(url, params);
    }

    public static synchronized String doGet(String url, Map<String, String> params)
    {
        return CustomHttpURLConnection.doGet(url, params);
    }

    public static String getBaseUrl(){
        return "http://api-gateway.example:18081/api/v2/client/";
    }
}
