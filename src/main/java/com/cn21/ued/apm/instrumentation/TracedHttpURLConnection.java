package com.cn21.ued.apm.instrumentation;

import android.content.Context;

import com.cn21.ued.apm.c.ApmEventSender;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.io.MonitoredInputStream;
import com.cn21.ued.apm.instrumentation.io.MonitoredOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * {@link HttpURLConnection} 代理
 */
public final class TracedHttpURLConnection extends HttpURLConnection {

    // Delegate
    HttpURLConnection connection;

    private ApiTrace trace;

    /**
     * 构造方法，初始化attach
     * {@link HttpURLConnection} 代理
     * @param connection HttpURLConnection
     */
    public TracedHttpURLConnection(HttpURLConnection connection) {
        super(connection.getURL());
        this.connection = connection;
        ApmUtils.inspectConnection(connection);
    }

    @Override
    public final void addRequestProperty(String field, String newValue) {
        connection.addRequestProperty(field, newValue);
    }

    @Override
    public final void disconnect() {
        if (trace!=null && !trace.isComplete()) {
            reportTrace(trace);
        }
        connection.disconnect();
    }

    @Override
    public final boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public final void connect() throws IOException {
        ensureTrace();
        try {
            connection.connect();
        }catch (IOException e){
            error(e);
            throw e;
        }
    }

    @Override
    public final boolean getAllowUserInteraction(){
        return connection.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout(){
        return connection.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException{
        ensureTrace();
        Object obj;
        try {
            obj =connection.getContent();
        }catch (IOException e){
            error(e);
            throw e;
        }

        int contentLength = connection.getContentLength();
        if(contentLength >= 0){
            ApiTrace trace = ensureTrace();
            if(!trace.isComplete()){
                trace.setResponseSize(contentLength);
                reportTrace(trace);
            }
        }
        return obj;
    }

    @Override
    public final Object getContent(Class[] classes) throws IOException{
        ensureTrace();
        Object obj;
        try {
            obj = connection.getContent(classes);
        } catch (IOException e) {
            error(e);
            throw e;
        }
        reportIfIncomplete();
        return obj;
    }

    @Override
    public final String getContentEncoding(){
        ensureTrace();
        String contentEncoding =  connection.getContentEncoding();
        reportIfIncomplete();
        return contentEncoding;
    }

    @Override
    public final int getContentLength(){
        ensureTrace();
        int contentLength = connection.getContentLength();
        reportIfIncomplete();
        return contentLength;
    }

    @Override
    public final String getContentType(){
        ensureTrace();
        String contentType = connection.getContentType();
        reportIfIncomplete();
        return contentType;
    }

    @Override
    public final long getDate(){
        ensureTrace();
        long date =connection.getDate();
        reportIfIncomplete();
        return date;
    }

    @Override
    public final InputStream getErrorStream(){
        ensureTrace();
        try {
            return new MonitoredInputStream(connection.getErrorStream(), true);
        } catch (Exception e) {
            return connection.getErrorStream();
        }
    }

    @Override
    public final long getHeaderFieldDate(String field, long defaultValue){
        ensureTrace();
        long ret = connection.getHeaderFieldDate(field, defaultValue);
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final boolean getInstanceFollowRedirects(){
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public final Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    @Override
    public final String getRequestMethod(){
        return connection.getRequestMethod();
    }

    @Override
    public final int getResponseCode() throws IOException {
        int responseCode = 0;
        ensureTrace();
        try {
            responseCode = connection.getResponseCode();
        } catch (Exception e) {
            error(e);
            throw e;
        }
        reportIfIncomplete();
        return responseCode;
    }

    @Override
    public final String getResponseMessage() throws IOException {
        ensureTrace();
        String ret;
        try {
            ret = connection.getResponseMessage();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final void setChunkedStreamingMode(int chunkLength){
        connection.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public final void setFixedLengthStreamingMode(int contentLength){
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects){
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException{
        ensureTrace();
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public final boolean getDefaultUseCaches(){
        return connection.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput(){
        return connection.getDoInput();
    }

    @Override
    public final boolean getDoOutput(){
        return connection.getDoOutput();
    }

    @Override
    public final long getExpiration(){
        ensureTrace();
        long ret = connection.getExpiration();
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final String getHeaderField(int pos){
        ensureTrace();
        String ret = connection.getHeaderField(pos);
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final String getHeaderField(String key){
        ensureTrace();
        String ret = connection.getHeaderField(key);
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final int getHeaderFieldInt(String field, int defaultValue){
        ensureTrace();
        int ret = connection.getHeaderFieldInt(field, defaultValue);
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final String getHeaderFieldKey(int posn){
        ensureTrace();
        String ret = connection.getHeaderFieldKey(posn);
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final Map<String, List<String>> getHeaderFields(){
        ensureTrace();
        Map<String, List<String>> ret = connection.getHeaderFields();
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final long getIfModifiedSince(){
        ensureTrace();
        long ret = connection.getIfModifiedSince();
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final InputStream getInputStream() throws IOException{
        final ApiTrace trace = ensureTrace();
        MonitoredInputStream stream;
        try {
            stream = new MonitoredInputStream(connection.getInputStream());
            ApmUtils.recordResponse(trace, connection);
        } catch (IOException e) {
            error(e);
            throw e;
        }

        stream.setListener(new InputStreamListener(this, trace));
        return stream;
    }

    @Override
    public final long getLastModified(){
        ensureTrace();
        long ret = connection.getLastModified();
        reportIfIncomplete();
        return ret;
    }

    @Override
    public final OutputStream getOutputStream() throws IOException{
        final ApiTrace trace = ensureTrace();
        MonitoredOutputStream stream;
        try{
            stream = new MonitoredOutputStream(connection.getOutputStream());
        }catch (IOException e){
            error(e);
            throw e;
        }

        stream.setListener(new OutputStreamListener(this, trace));

        return stream;
    }

    @Override
    public final int getReadTimeout(){
        return connection.getReadTimeout();
    }

    @Override
    public final Map<String, List<String>> getRequestProperties(){
        return connection.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String field){
        return connection.getRequestProperty(field);
    }

    @Override
    public final URL getURL(){
        return connection.getURL();
    }

    @Override
    public final boolean getUseCaches(){
        return connection.getUseCaches();
    }

    @Override
    public final void setAllowUserInteraction(boolean newValue){
        connection.setAllowUserInteraction(newValue);
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis){
        connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public final void setDefaultUseCaches(boolean newValue){
        connection.setDefaultUseCaches(newValue);
    }

    @Override
    public final void setDoInput(boolean newValue){
        connection.setDoInput(newValue);
    }

    @Override
    public final void setDoOutput(boolean newValue){
        connection.setDoOutput(newValue);
    }

    @Override
    public final void setIfModifiedSince(long newValue){
        connection.setIfModifiedSince(newValue);
    }

    @Override
    public final void setReadTimeout(int timeoutMillis){
        connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public final void setRequestProperty(String field, String newValue){
        connection.setRequestProperty(field, newValue);
    }

    @Override
    public final void setUseCaches(boolean newValue){
        connection.setUseCaches(newValue);
    }

    @Override
    public final String toString(){
        return connection.toString();
    }


    private void reportIfIncomplete() {
        if (!ensureTrace().isComplete()) {
            ApmUtils.recordResponse(ensureTrace(), connection);
        }
    }

    private ApiTrace ensureTrace() {
        if (trace == null) {
            trace = new ApiTrace();
            ApmUtils.recordRequest(trace, connection);
        }
        return trace;
    }

    final void error(Exception e) {
        ApiTrace trace = ensureTrace();
        ApmUtils.recordError(trace, e);
        if (!trace.isComplete()) {
            ApmUtils.recordResponse(trace, connection);
            HttpEventData hpdata = trace.getEventData();

            if(null!=hpdata){
                Context context = UedApplicaionData.appContext;
                ApmEventSender.sendHttpEvent(hpdata.getTimestamp(), hpdata.getUrl(), String.valueOf(hpdata.getRequestSize()), hpdata
                        .getRequestHeader(), hpdata.getUserAgent(), String.valueOf(hpdata.getErrorCode()), hpdata
                        .getResponseHeader(), String.valueOf(hpdata.getResponseSize()), e.toString(), String.valueOf(hpdata
                        .getRatio()), hpdata.getContentType());
            }
        }
    }

    static void reportTrace(ApiTrace trace) {
        HttpEventData hpdata = trace.getEventData();
        if(null!=hpdata){
            Context context = UedApplicaionData.appContext;
            ApmEventSender.sendHttpEvent(hpdata.getTimestamp(), hpdata.getUrl(), String.valueOf(hpdata.getRequestSize()), hpdata
                    .getRequestHeader(), hpdata.getUserAgent(), String.valueOf(hpdata.getStatusCode()), hpdata
                    .getResponseHeader(), String.valueOf(hpdata.getResponseSize()), "-", String.valueOf(hpdata
                    .getRatio()), hpdata.getContentType());
        }
    }

}
