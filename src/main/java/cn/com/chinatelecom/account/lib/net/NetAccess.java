/*
 * Sends HTTP GET and POST requests and turns each reply into a JSONObject, and builds or parses
 * the key=value strings those requests use. Every public request method funnels into doRequest,
 * which opens an instrumented HttpURLConnection, applies the shared REQUEST_TIMEOUT, adds any
 * headers, writes the body for POST, then either parses a 200 reply as JSON or builds a result
 * code and message through StateCodeDescription. Failures are logged and mapped to RESPONSE_ERR,
 * so callers always get an object back. REQUEST_TIMEOUT is static state shared by all requests and
 * read at each request.
 */
package cn.com.chinatelecom.account.lib.net;

import android.net.Uri;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.StateCodeDescription;
import cn.com.chinatelecom.account.lib.utils.Logger;

import com.cn21.ued.apm.instrumentation.HttpInstrumentation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class NetAccess {

    private static final String logTag = NetAccess.class.getSimpleName();

    /*
     * 接口访问超时时间 ms
     */
    private static int REQUEST_TIMEOUT = 10000;

    public static int getREQUEST_TIMEOUT() {
        return REQUEST_TIMEOUT;
    }

    /*
     *  最小5s
     */
    public static void setREQUEST_TIMEOUT(int mS) {
        // Values at or below 5000 are raised to 5000: 3000 and 5000 both store 5000, while 8000 is
        // kept as 8000.
        if (mS > 5000) {
            REQUEST_TIMEOUT = mS;
        } else {
            REQUEST_TIMEOUT = 5000;
        }
    }

    /**
     * 方法以POST方式请求，无请求头，bodyParams里的参数转成&分割的字符串放在BODY中
     * 
     * @param url
     * @param bodyParams Post 方式请求的Body部分
     */
    public static JSONObject httpURLConnectionPost(String url, Map bodyParams) {
        // With no header map, only the connection defaults and the Charset property are sent; a
        // body map {a=1} is sent as "a=1".
        return doRequest(url, null, getStringParams(bodyParams, "&"), RequestMethod.POST);
    }

    /**
     * 方法以POST方式请求，bodyParams里的参数转成&分割的字符串放在BODY中
     * 
     * @param url
     * @param headParams 请求头
     * @param bodyParams Post 方式请求的Body部分 会转成&分割的字符串放在BODY中
     */
    public static JSONObject httpURLConnectionPost(String url, Map headParams, Map bodyParams) {
        return doRequest(url, headParams, getStringParams(bodyParams, "&"), RequestMethod.POST);
    }

    /**
     * 方法以POST方式请求，bodyString 放在BODY中
     * 
     * @param url
     * @param headParams
     * @param bodyString BODY内容，直接放在Body部分进行发送
     */
    public static JSONObject httpURLConnectionPost(String url, Map headParams, String bodyString) {
        return doRequest(url, headParams, bodyString, RequestMethod.POST);
    }

    public static JSONObject httpURLConnectionGet(String url) {
        return doRequest(url, null, null, RequestMethod.GET);
    }

    /**
     * @param url
     * @param headParams 请求头
     */
    public static JSONObject httpURLConnectionGet(String url, Map headParams) {
        return doRequest(url, headParams, null, RequestMethod.GET);
    }

    /**
     * Returns the parsed 200 body, a StateCodeDescription object for other HTTP codes, or a
     * RESPONSE_ERR object when anything throws, so it never returns null.
     */
    private static JSONObject doRequest(String url, Map headParams, String body,
            RequestMethod method) {
        HttpURLConnection httpURLConnection = null;
        JSONObject jsonObject = null;
        try {

            URL urlurl = new URL(url);
            // The connection from URL.openConnection is passed through
            // HttpInstrumentation.openConnection before any settings are applied, and the returned
            // object is the one configured and used.
            httpURLConnection = (HttpURLConnection) HttpInstrumentation.openConnection((urlurl.openConnection()));
            // 是否允许输入。默认是true
            httpURLConnection.setDoInput(true);
            // 是否允许输出 默认是 false
            httpURLConnection.setDoOutput(RequestMethod.POST == method);

            // Post请求不能使用缓存
            httpURLConnection.setUseCaches(false);

            // The same value bounds both connecting and reading; it is read here, so a later
            // setREQUEST_TIMEOUT only affects requests started after it.
            httpURLConnection.setConnectTimeout(REQUEST_TIMEOUT);
            httpURLConnection.setReadTimeout(REQUEST_TIMEOUT);

            httpURLConnection.setRequestProperty("Charset", "UTF-8");

            if (headParams != null && !headParams.isEmpty()) {
                // 得到所有健
                Iterator iter = headParams.keySet().iterator();
                while (iter.hasNext()) {
                    // Keys and values are cast to String; a non-String entry throws
                    // ClassCastException, which the catch below turns into a RESPONSE_ERR result.
                    String key = (String) iter.next();
                    // 得到所有值
                    String value = (String) headParams.get(key);
                    httpURLConnection.addRequestProperty(key, value);
                }
            }

            if (RequestMethod.POST == method) {
                httpURLConnection.setRequestMethod("POST");
                // A null or empty body writes nothing and opens the connection explicitly instead.
                if (!TextUtils.isEmpty(body)) {
                    DataOutputStream out = new DataOutputStream(
                            new BufferedOutputStream(httpURLConnection.getOutputStream()));
                    out.writeBytes(body);
                    out.flush();
                    out.close();
                } else {
                    httpURLConnection.connect();
                }
            } else if (RequestMethod.GET == method) {
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
            }

            int code = httpURLConnection.getResponseCode();

            // Only exactly 200 is parsed as JSON; any other code, including other 2xx codes,
            // becomes a result code and message for that status.
            if (code == 200) {
                InputStream in = httpURLConnection.getInputStream();
                String response = readStreamToString(in);
                jsonObject = new JSONObject(response);
            } else {
                jsonObject = StateCodeDescription.setResultCodeAndMsg(new JSONObject(),
                        httpURLConnection.getResponseCode());
            }
        } catch (Exception e) {
            // Any exception here, including a 200 body that is not valid JSON, leaves jsonObject
            // null for the fallback below.
            Logger.e(logTag, "httpURLConnection", e);
        } finally {
            if (httpURLConnection != null) {
                // Runs on success and on failure, so the connection is released on every path.
                httpURLConnection.disconnect();
            }
        }

        // Fallback that makes every failure path return a RESPONSE_ERR object instead of null.
        if (jsonObject == null) {
            jsonObject = StateCodeDescription.setResultCodeAndMsg(new JSONObject(), StateCodeDescription.RESPONSE_ERR);
        }
        return jsonObject;
    }

    private static String readStreamToString(InputStream in) {
        StringBuilder builder = new StringBuilder();
        String response;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8192);
            while((response = reader.readLine()) != null){
                // Each line gets a trailing "\n", so the result ends with a newline even when the
                // reply had none; JSON parsing ignores it.
                builder.append(response).append("\n");
            }
        } catch (IOException e) {
            Logger.e(logTag, "convertStreamToString", e);
            // On a read error the partial text is dropped and "" is returned, which makes the JSON
            // parse in doRequest fail and yield RESPONSE_ERR.
            builder.delete(0, builder.length());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger.e(logTag, "convertStreamToString", e);
            }
        }
        return builder.toString();
    }

    public static String getRequestGetUrl(String url, Map params) {
        // The "?" is always added, so an empty or null map gives the bare URL followed by "?".
        return url + "?" + getStringParams(params);
    }

    public static String getStringParams(Map params) {
        return getStringParams(params, "&");
    }

    /**
     * 把传入的参数 map 转化为字符串 ,用split分割的(最后一个分割符会去除)
     * 
     * @param params
     * @param split
     */
    public static String getStringParams(Map params, String split) {
        // Joins entries in the map's iteration order; for {a=1, b=2} and "&" it builds "a=1&b=2&",
        // then drops the last character to give "a=1&b=2". A null or empty map gives "".
        StringBuffer sb = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            if (TextUtils.isEmpty(split)) {
                split = "&";
            }
            // 得到所有键
            for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
                Map.Entry me = (Map.Entry) iter.next();
                sb.append((String) me.getKey()).append("=").append(me.getValue()).append(split);
            }
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /*
     * 每个参数前加空格，键值之间用split分割（默认/）
     */
    public static String getUserAgentStringParams(Map params) {
        return getUserAgentStringParams(params, "/");
    }

    public static String getUserAgentStringParams(Map params, String split) {
        StringBuffer sb = new StringBuffer();
        if (params != null && !params.isEmpty()) {
            if (TextUtils.isEmpty(split)) {
                split = "/";
            }
            for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
                Map.Entry me = (Map.Entry) iter.next();
                // Each entry is preceded by a space: {sdk=1.0} with "/" gives " sdk/1.0", and two
                // entries give " a/1 b/2".
                sb.append(" ").append((String) me.getKey()).append(split).append((String) me.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * String:id=435623& token=5342&user=45245
     * 解析失败时返回null
     */
    public static JSONObject parseUrlParams(String paramsString) {
        // Example: "id=1&user=a=b" gives {"id":"1","user":"a=b"}. Returns null for null or empty
        // input and when splitting or putting throws.
        JSONObject jsonObject = null;

        if (!TextUtils.isEmpty(paramsString)) {
            jsonObject = new JSONObject();
            String paramsUrl = paramsString;
            // For a full URL only the encoded query part is kept; if Uri.parse throws, the whole
            // string is parsed as is.
            if (paramsUrl.startsWith("http")) {
                try {
                    paramsUrl = Uri.parse(paramsUrl).getEncodedQuery();
                } catch (Exception e) {
                    Logger.w(logTag, "parseUrlParams Uri.parse(uriString).getEncodedQuery() throw Exception", e);
                }
            }
            try {
                String[] params = paramsUrl.split("&");
                for (String itemes : params) {
                    String[] items = itemes.split("=");
                    // Pairs with no value are skipped, because split drops trailing empty strings:
                    // "k=" splits to ["k"].
                    if (2 == items.length) {
                        jsonObject.put(items[0], items[1]);
                    }
                    if (2 < items.length){
                        // When the value itself contains "=", everything after the first "=" is
                        // kept: "t=x=y" stores key t with value "x=y".
                        String vItemes = itemes.substring(items[0].length() + 1);
                        jsonObject.put(items[0], vItemes);
                    }
                }
                return jsonObject;
            } catch (Exception e) {
                Logger.w(logTag, "parseUrlParams parse to json throw Exception", e);
            }
        }
        return null;
    }
}
