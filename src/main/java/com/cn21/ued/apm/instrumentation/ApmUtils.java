package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.instrumentation.io.MonitoredInputStream;
import com.cn21.ued.apm.instrumentation.io.StreamEvent;
import com.cn21.ued.apm.instrumentation.io.StreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 从连接、请求与响应中取出采集数据记入 {@link ApiTrace}
 */
public class ApmUtils {
    static final String APP_DATA_HEADER = "X-UxApm-App-Data";

    public static void inspectConnection(HttpURLConnection connection) {
        String label = InstrumentationRegistry.getLabel();
        if (label != null) {
            connection.setRequestProperty("X-UxApm-ID", label);
        }
    }

    public static void recordRequest(ApiTrace trace, HttpURLConnection connection) {
        recordRequest(trace, connection.getURL().toString(), connection.getRequestMethod());
        int timeout = connection.getConnectTimeout();
        trace.setTimeout(timeout == 0 ? "-" : String.valueOf(timeout));
    }

    public static void recordRequest(ApiTrace trace, String url, String method) {
        trace.setUrl(url);
        trace.setMethod(method);
    }

    public static void recordResponse(ApiTrace trace, HttpURLConnection connection) {
        int statusCode = 0;
        try {
            statusCode = connection.getResponseCode();
        } catch (Exception e) {
        }
        trace.setMethod(connection.getRequestMethod());
        recordResponse(trace, connection.getHeaderField(APP_DATA_HEADER), connection.getContentLength(), statusCode,
                connection.getContentType());
    }

    public static void recordResponse(ApiTrace trace, String appData, int contentLength, int statusCode, String contentType) {
        if (appData != null && appData.length() > 0) {
            trace.setResponseHeader(appData);
        }
        if (contentLength >= 0) {
            trace.setResponseSize(contentLength);
        }
        trace.setStatusCode(statusCode);
        trace.setContentType(contentType);
    }

    public static void recordError(ApiTrace trace, Exception e) {
        int code = -1;
        if (e instanceof UnknownHostException) {
            code = -1006;
        } else if (e instanceof SocketTimeoutException) {
            code = -1001;
        } else if (e instanceof ConnectException) {
            code = -1004;
        } else if (e instanceof SSLException) {
            code = -1200;
        }
        trace.setErrorCode(code);
    }

    public static HttpUriRequest traceRequest(ApiTrace trace, HttpUriRequest request) {
        trace.setUrl(request.getURI().toString());
        recordEntity(trace, request);
        return request;
    }

    public static HttpRequest traceRequest(ApiTrace trace, HttpHost target, HttpRequest request) {
        String uri = request.getRequestLine().getUri();
        trace.setUrl(uri.contains("://") ? uri : target.toURI() + uri);
        recordEntity(trace, request);
        return request;
    }

    private static void recordEntity(ApiTrace trace, HttpRequest request) {
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            if (entity != null) {
                trace.setRequestSize(entity.getContentLength());
            }
        }
    }

    /** 长度已知时即上报，否则在响应体读完时按读到的字节数上报 */
    public static HttpResponse traceResponse(final ApiTrace trace, HttpResponse response) {
        final HttpEntity entity = response.getEntity();
        Header appData = response.getFirstHeader(APP_DATA_HEADER);
        Header contentType = response.getFirstHeader("Content-Type");
        recordResponse(trace, appData == null ? null : appData.getValue(),
                entity == null ? 0 : (int) entity.getContentLength(), response.getStatusLine().getStatusCode(),
                contentType == null ? null : contentType.getValue());
        if (entity == null || entity.getContentLength() >= 0) {
            TracedHttpURLConnection.reportTrace(trace);
        } else {
            response.setEntity(new HttpEntityWrapper(entity) {
                @Override
                public InputStream getContent() throws IOException {
                    MonitoredInputStream in = new MonitoredInputStream(entity.getContent());
                    in.setListener(new StreamListener() {
                        @Override
                        public void onComplete(StreamEvent event) {
                            if (!trace.isComplete()) {
                                trace.setResponseSize(event.getBytes());
                                TracedHttpURLConnection.reportTrace(trace);
                            }
                        }

                        @Override
                        public void onError(StreamEvent event) {
                            recordError(trace, event.getException());
                            onComplete(event);
                        }
                    });
                    return in;
                }
            });
        }
        return response;
    }
}
