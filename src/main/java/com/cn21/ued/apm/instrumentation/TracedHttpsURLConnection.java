package com.cn21.ued.apm.instrumentation;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.io.MonitoredInputStream;
import com.cn21.ued.apm.instrumentation.io.MonitoredOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * 使用代理模式，在HttpURLConnection的外层包裹一个类，该类实现HttpURLConnection的所有方法
 *（当然还是需要被代理的连接来进行真正的网络请求等操作了），同时，在代理类中添加我们需
 * 要的在网络请求连接中添加的代码即可
 */

public final class TracedHttpsURLConnection extends HttpsURLConnection {

    HttpsURLConnection delegate;
    private ApiTrace transaction;

    /**
     * 传入需要代理的链接
     */
    public TracedHttpsURLConnection(final HttpsURLConnection conn) {
        super(conn.getURL());
        this.delegate = conn;

        //1、当请求开始时，处理被代理的连接
        ApmUtils.inspectConnection(delegate);
    }

    @Override
    public final String getCipherSuite() {
        return this.delegate.getCipherSuite();
    }

    @Override
    public final Certificate[] getLocalCertificates() {
        return this.delegate.getLocalCertificates();
    }

    @Override
    public final Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        try {
            return this.delegate.getServerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public final void addRequestProperty(String field, String newValue) {
        this.delegate.addRequestProperty(field, newValue);
    }

    @Override
    public final void disconnect() {
        if ((this.transaction != null) && (!this.transaction.isComplete())) {
            report(this.transaction);
        }
        this.delegate.disconnect();
    }

    @Override
    public final boolean usingProxy() {
        return this.delegate.usingProxy();
    }

    @Override
    public final void connect() throws IOException {
        getTransaction();
        try {
            this.delegate.connect();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public final boolean getAllowUserInteraction() {
        return this.delegate.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout() {
        return this.delegate.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException {
        ApiTrace t = getTransaction();
        Object result;
        try {
            result = this.delegate.getContent();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        int len = this.delegate.getContentLength();
        if ((len >= 0) && (!t.isComplete())) {
            t.setResponseSize(len);
            report(t);
        }
        return result;
    }

    @Override
    public final Object getContent(Class[] types) throws IOException {
        getTransaction();
        Object result;
        try {
            result = this.delegate.getContent(types);
        } catch (IOException e) {
            error(e);
            throw e;
        }
        reportPending();
        return result;
    }

    @Override
    public final String getContentEncoding() {
        getTransaction();
        String ret = this.delegate.getContentEncoding();
        reportPending();
        return ret;
    }

    @Override
    public final int getContentLength() {
        getTransaction();
        int ret = this.delegate.getContentLength();
        reportPending();
        return ret;
    }

    @Override
    public final String getContentType() {
        getTransaction();
        String ret = this.delegate.getContentType();
        reportPending();
        return ret;
    }

    @Override
    public final long getDate() {
        getTransaction();
        long ret = this.delegate.getDate();
        reportPending();
        return ret;
    }

    @Override
    public final InputStream getErrorStream() {
        getTransaction();
        InputStream stream = null;
        try {
            stream = new MonitoredInputStream(this.delegate.getErrorStream(), true);
        } catch (Exception ex) {
            stream = this.delegate.getErrorStream();
        }
        return stream;
    }

    @Override
    public final long getHeaderFieldDate(String field, long defaultValue) {
        getTransaction();
        long ret = this.delegate.getHeaderFieldDate(field, defaultValue);
        reportPending();
        return ret;
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return this.delegate.getInstanceFollowRedirects();
    }

    @Override
    public final Permission getPermission() throws IOException {
        return this.delegate.getPermission();
    }

    @Override
    public final String getRequestMethod() {
        return this.delegate.getRequestMethod();
    }

    @Override
    public final int getResponseCode() throws IOException {
        getTransaction();
        int ret;
        try {
            ret = this.delegate.getResponseCode();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        reportPending();
        return ret;
    }

    @Override
    public final String getResponseMessage() throws IOException {
        getTransaction();
        String ret;
        try {
            ret = this.delegate.getResponseMessage();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        reportPending();
        return ret;
    }

    @Override
    public final void setChunkedStreamingMode(int chunklen) {
        this.delegate.setChunkedStreamingMode(chunklen);
    }

    @Override
    public final void setFixedLengthStreamingMode(int contentLength) {
        this.delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        this.delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        try {
            this.delegate.setRequestMethod(method);
        } catch (ProtocolException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return this.delegate.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return this.delegate.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return this.delegate.getDoOutput();
    }

    @Override
    public final long getExpiration() {
        getTransaction();
        long ret = this.delegate.getExpiration();
        reportPending();
        return ret;
    }

    @Override
    public final String getHeaderField(int pos) {
        getTransaction();
        String ret = this.delegate.getHeaderField(pos);
        reportPending();
        return ret;
    }

    @Override
    public final String getHeaderField(String key) {
        getTransaction();
        String ret = this.delegate.getHeaderField(key);
        reportPending();
        return ret;
    }

    @Override
    public final int getHeaderFieldInt(String field, int defaultValue) {
        getTransaction();
        int ret = this.delegate.getHeaderFieldInt(field, defaultValue);
        reportPending();
        return ret;
    }

    @Override
    public final String getHeaderFieldKey(int posn) {
        getTransaction();
        String ret = this.delegate.getHeaderFieldKey(posn);
        reportPending();
        return ret;
    }

    @Override
    public final Map<String, List<String>> getHeaderFields() {
        getTransaction();
        Map<String, List<String>> ret = this.delegate.getHeaderFields();
        reportPending();
        return ret;
    }

    @Override
    public final long getIfModifiedSince() {
        getTransaction();
        long ret = this.delegate.getIfModifiedSince();
        reportPending();
        return ret;
    }

    /**
     * 获取输入流，并在流读取完毕或出错时上报数据
     */
    @Override
    public final InputStream getInputStream() throws IOException {
        ApiTrace t = getTransaction();
        MonitoredInputStream stream;

        try {
            stream = new MonitoredInputStream(this.delegate.getInputStream());

            //2、记录返回结果中的相关数据
            ApmUtils.recordResponse(t, this.delegate);
        } catch (IOException e) {
            error(e);
            throw e;
        }
        stream.setListener(new ResponseStreamListener(this, t));
        return stream;
    }

    @Override
    public final long getLastModified() {
        getTransaction();
        long ret = this.delegate.getLastModified();
        reportPending();
        return ret;
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        ApiTrace t = getTransaction();
        MonitoredOutputStream stream;
        try {
            stream = new MonitoredOutputStream(this.delegate.getOutputStream());
        } catch (IOException e) {
            error(e);
            throw e;
        }
        stream.setListener(new RequestStreamListener(this, t));
        return stream;
    }

    @Override
    public final int getReadTimeout() {
        return this.delegate.getReadTimeout();
    }

    @Override
    public final Map<String, List<String>> getRequestProperties() {
        return this.delegate.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String field) {
        return this.delegate.getRequestProperty(field);
    }

    @Override
    public final URL getURL() {
        return this.delegate.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return this.delegate.getUseCaches();
    }

    @Override
    public final void setAllowUserInteraction(boolean newValue) {
        this.delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis) {
        this.delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public final void setDefaultUseCaches(boolean newValue) {
        this.delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public final void setDoInput(boolean newValue) {
        this.delegate.setDoInput(newValue);
    }

    @Override
    public final void setDoOutput(boolean newValue) {
        this.delegate.setDoOutput(newValue);
    }

    @Override
    public final void setIfModifiedSince(long newValue) {
        this.delegate.setIfModifiedSince(newValue);
    }

    @Override
    public final void setReadTimeout(int timeoutMillis) {
        this.delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public final void setRequestProperty(String field, String newValue) {
        this.delegate.setRequestProperty(field, newValue);
    }

    @Override
    public final void setUseCaches(boolean newValue) {
        this.delegate.setUseCaches(newValue);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return this.delegate.getPeerPrincipal();
    }

    @Override
    public final Principal getLocalPrincipal() {
        return this.delegate.getLocalPrincipal();
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier v) {
        this.delegate.setHostnameVerifier(v);
    }

    @Override
    public final HostnameVerifier getHostnameVerifier() {
        return this.delegate.getHostnameVerifier();
    }

    @Override
    public final void setSSLSocketFactory(SSLSocketFactory sf) {
        this.delegate.setSSLSocketFactory(sf);
    }

    @Override
    public final SSLSocketFactory getSSLSocketFactory() {
        return this.delegate.getSSLSocketFactory();
    }

    private void reportPending() {
        ApiTrace t = getTransaction();
        if (!t.isComplete()) {
            ApmUtils.recordResponse(getTransaction(), this.delegate);
        }
    }

    private ApiTrace getTransaction() {
        if (this.transaction == null) {
            this.transaction = new ApiTrace();
            ApmUtils.recordRequest(this.transaction, this.delegate);
        }

        return this.transaction;
    }

    final void error(Exception e) {
        ApiTrace transaction = getTransaction();

        ApmUtils.recordError(transaction, e);
        if (!transaction.isComplete()) {
            ApmUtils.recordResponse(transaction, delegate);

            //上报数据
            HttpEventData eventData = transaction.getEventData();
            Context context = UedApplicaionData.appContext;
            ApmEventSender.sendHttpEvent(eventData.getTimestamp(),
                    eventData.getUrl(),
                    String.valueOf(eventData.getRequestSize()),
                    eventData.getRequestHeader(),
                    eventData.getUserAgent(),
                    String.valueOf(eventData.getErrorCode()),
                    eventData.getResponseHeader(),
                    String.valueOf(eventData.getResponseSize()),
                    e.toString(),
                    String.valueOf(eventData.getRatio()),
                    eventData.getContentType());
        }
    }

    static void report(ApiTrace trace) {
        //上报数据
        HttpEventData eventData = trace.getEventData();
        Context context = UedApplicaionData.appContext;
        ApmEventSender.sendHttpEvent(eventData.getTimestamp(),
                eventData.getUrl(),
                String.valueOf(eventData.getRequestSize()),
                eventData.getRequestHeader(),
                eventData.getUserAgent(),
                String.valueOf(eventData.getStatusCode()),
                eventData.getResponseHeader(),
                String.valueOf(eventData.getResponseSize()),
                "-",
                String.valueOf(eventData.getRatio()),
                eventData.getContentType());
    }
}
