package com.cn21.ued.apm.instrumentation;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.httpclient.ResponseHandlerWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HttpContext;

/**
 * 替代HttpClient中的各执行方法
 *
 */
public final class HttpInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            return new TracedHttpsURLConnection((HttpsURLConnection) connection);
        } else if (null!=connection && connection instanceof HttpURLConnection) {
            return new TracedHttpURLConnection((HttpURLConnection) connection);
        } else {
            return connection;
        }
    }

    public static URLConnection openConnectionWithProxy(URLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            return new TracedHttpsURLConnection((HttpsURLConnection) connection);
        } else if (null!=connection && connection instanceof HttpURLConnection) {
            return new TracedHttpURLConnection((HttpURLConnection) connection);
        } else {
            return connection;
        }
    }

    /**
     * 替代HttpClient的execute方法
     * @param httpClient 替代的HttpClient
     * @param targetHost 目标主机{@link HttpHost}
     * @param request 请求
     * @param httpContext 上下文
     * @return 返回{@link HttpResponse}
     * @throws IOException 抛出
     */
    public static HttpResponse execute(HttpClient httpClient, HttpHost targetHost,
                                       HttpRequest request, HttpContext httpContext)
            throws IOException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(request.getRequestLine().getMethod());

        try {
            return wrapHttpResponse(
                    httpClient.execute(targetHost, wrapHttpRequest(targetHost, request, trace), httpContext), trace);
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param targetHost 目标主机{@link HttpHost}
     * @param request 请求
     * @param responseHandler 回话处理器
     * @param httpContext 上下文
     * @param <T> 类型
     * @return 返回执行结果
     * @throws IOException 抛出
     * @throws ClientProtocolException 抽出
     */
    public static <T> T execute(HttpClient httpClient, HttpHost targetHost,
                                HttpRequest request, ResponseHandler<? extends T> responseHandler,
                                HttpContext httpContext) throws IOException, ClientProtocolException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(request.getRequestLine().getMethod());

        try {
            return httpClient.execute(targetHost, wrapHttpRequest(targetHost, request, trace),
                    wrapResponseHandler(responseHandler, trace), httpContext);
        } catch (ClientProtocolException e) {
            httpClientError(trace, e);
            throw e;
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param targetHost 目标主机
     * @param request 请求
     * @param responseHandler 回话处理器
     * @param <T> 类型
     * @return 返回执行结果
     * @throws IOException 抛出
     * @throws ClientProtocolException 抽出
     */
    public static <T> T execute(HttpClient httpClient, HttpHost targetHost,
                                HttpRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(request.getRequestLine().getMethod());
        try {
            return httpClient.execute(targetHost, wrapHttpRequest(targetHost, request, trace),
                    wrapResponseHandler(responseHandler, trace));
        } catch (ClientProtocolException e) {
            httpClientError(trace, e);
            throw e;
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param targetHost 目标主机
     * @param request 请求
     * @return 返回HttpResponse
     * @throws IOException 抽出
     */
    public static HttpResponse execute(HttpClient httpClient, HttpHost targetHost,
                                       HttpRequest request) throws IOException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(request.getRequestLine().getMethod());

        try {
            return wrapHttpResponse(
                    httpClient.execute(targetHost, wrapHttpRequest(targetHost, request, trace)), trace);
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param httpUriRequest 请求
     * @param httpContext 上下文
     * @return HttpResponse 返回响应
     * @throws IOException 抛出
     */
    public static HttpResponse execute(HttpClient httpClient,
                                       HttpUriRequest httpUriRequest, HttpContext httpContext)
            throws IOException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));

        }
        trace.setMethod(httpUriRequest.getRequestLine().getMethod());

        try {
            return wrapHttpResponse(httpClient.execute(wrapUriRequest(httpUriRequest, trace),
                    httpContext), trace);
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param httpUriRequest 请求
     * @param responseHandler 回话处理器
     * @param httpContext 上下文
     * @param <T> 类型
     * @return 返回执行结果
     * @throws IOException 抛出
     * @throws ClientProtocolException 抽出
     */
    public static <T> T execute(HttpClient httpClient,
                                HttpUriRequest httpUriRequest,
                                ResponseHandler<? extends T> responseHandler,
                                HttpContext httpContext) throws IOException,
            ClientProtocolException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(httpUriRequest.getRequestLine().getMethod());

        try {
            return httpClient.execute(wrapUriRequest(httpUriRequest, trace),
                    wrapResponseHandler(responseHandler, trace), httpContext);
        } catch (ClientProtocolException e) {
            httpClientError(trace, e);
            throw e;
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 被替代的HttpClient
     * @param httpUriRequest 执行请求
     * @param responseHandler 回话处理器
     * @param <T> 类型
     * @return 返回执行结果
     * @throws IOException 抛出
     * @throws ClientProtocolException 抽出
     */
    public static <T>  T execute(HttpClient httpClient,
                                 HttpUriRequest httpUriRequest,
                                 ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));
        }
        trace.setMethod(httpUriRequest.getRequestLine().getMethod());
        httpUriRequest.getRequestLine().getMethod();

        try {
            return httpClient.execute(wrapUriRequest(httpUriRequest, trace),
                    wrapResponseHandler(responseHandler, trace));
        } catch (ClientProtocolException e) {
            httpClientError(trace, e);
            throw e;
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 替代的HttpClient.execute方法
     * @param httpClient 替代的HttpClient
     * @param httpUriRequest 执行请求
     * @return 返回Response
     * @throws ClientProtocolException 抛出
     * @throws IOException 抽出
     */
    public static HttpResponse execute(HttpClient httpClient, HttpUriRequest httpUriRequest)
            throws IOException {
        ApiTrace trace = new ApiTrace();
        if(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0) == 0){
            trace.setTimeout("-");
        } else {
            trace.setTimeout(String.valueOf(httpClient.getParams().getIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 0)));

        }
        trace.setMethod(httpUriRequest.getRequestLine().getMethod());

        Header[] contentTypeHeaders = httpUriRequest.getHeaders("Content-Type");
        String contentType = null;
        String value = null;
        if(contentTypeHeaders != null && contentTypeHeaders.length > 0 && !"".equals(contentTypeHeaders[0].getValue())){
            contentType = contentTypeHeaders[0].getValue();
            value = contentTypeHeaders[0].getValue();
        }
        trace.setContentType(contentType!=null ? contentType:value);

        try {
            return wrapHttpResponse(httpClient.execute(wrapUriRequest(httpUriRequest, trace)), trace);
        } catch (IOException e) {
            httpClientError(trace, e);
            throw e;
        }
    }

    /**
     * 错误处理,上传错误，生成事件
     * @param trace
     * @param e
     */
    private static void httpClientError(ApiTrace trace, Exception e) {
        if(!trace.isComplete()){
            ApmUtils.recordError(trace, e);
            HttpEventData event = trace.getEventData();

            Context context = UedApplicaionData.appContext;

            ApmEventSender.sendHttpEvent(event.getTimestamp(), event.getUrl(), String.valueOf(event.getRequestSize()), event
                    .getRequestHeader(), event.getUserAgent(), String.valueOf(event.getErrorCode()), event
                    .getResponseHeader(), String.valueOf(event.getResponseSize()), e.toString(), String.valueOf(event
                    .getRatio()), event.getContentType());
        }
    }

    private static HttpUriRequest wrapUriRequest(HttpUriRequest request, ApiTrace trace) {
        return ApmUtils.traceRequest(trace, request);
    }

    private static HttpRequest wrapHttpRequest(HttpHost target, HttpRequest request, ApiTrace trace) {
        return ApmUtils.traceRequest(trace, target, request);
    }

    private static HttpResponse wrapHttpResponse(HttpResponse response, ApiTrace trace) {
        return ApmUtils.traceResponse(trace, response);
    }

    private static <T> ResponseHandler<? extends T> wrapResponseHandler(ResponseHandler<? extends T> handler, ApiTrace trace) {
        return ResponseHandlerWrapper.wrap(handler, trace);
    }
}
