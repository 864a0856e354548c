package com.cn21.ued.apm.instrumentation.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import com.cn21.ued.apm.instrumentation.TracedHttpURLConnection;
import com.cn21.ued.apm.instrumentation.TracedHttpsURLConnection;

public class OkHttp2Instrumentation {

    /**
     * Instruments OkHttp 2.x's Request Build function
     */
    public static Request build(Request.Builder requestBuilder) {
        return new InstrumentedRequestBuilder(requestBuilder).build();
    }

    /**
     * Instruments OkHttp 2.x's Call method
     */
    public static Call newCall(OkHttpClient client, Request request) {

        return new InstrumentedCall(client, request, client.newCall(request));
    }

    public static Response.Builder body(Response.Builder builder, ResponseBody body) {
        return new InstrumentedResponseBuilder(builder).body(body);
    }

    public static Response.Builder newBuilder(Response.Builder builder) {
        return new InstrumentedResponseBuilder(builder);
    }

    /**
     * Instruments the OkHttp-created HttpUrlConnection
     */
    public static HttpURLConnection open(OkUrlFactory okUrlFactory, URL url) {
        HttpURLConnection httpURLConnection = okUrlFactory.open(url);
        String protocol = url.getProtocol();

        if (protocol.equals("http")) {
            return new TracedHttpURLConnection(httpURLConnection);
        } else if (protocol.equals("https")) {
            if (httpURLConnection instanceof HttpsURLConnection) {
                return new TracedHttpsURLConnection((HttpsURLConnection) httpURLConnection);
            } else {
                return new TracedHttpURLConnection(httpURLConnection);
            }
        }

        return new TracedHttpURLConnection(httpURLConnection);
    }
}
