package com.cn21.ued.apm.instrumentation;

public final class HttpEventData {

    private final String method;
    private final String url;
    private final int statusCode;
    private final long requestSize;
    private final long responseSize;

    // protected by lock
    private int errorCode;
    private final Object lock = new Object();
    private final String requestHeader;
    private final String responseHeader;
    private final Long timestamp;
    private final String requestBody;
    private final String userAgent;
    private final float ratio;
    private final String contentType;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new HttpEventData(this.url, this.method, this.ratio, this.statusCode, this.errorCode, this.requestSize, this.responseSize, this.requestBody, this.requestHeader, this.responseHeader, this.userAgent, this.contentType);
    }

    public HttpEventData(String rawUrl, String method, float ratio, int statusCode, int errorCode, long requestSize, long responseSize, String requestBody, String requestHeader, String responseHeader, String userAgent, String contentType) {
        // 去掉查询参数及分号后的部分
        int i = rawUrl.indexOf('?');
        if (i < 0) {
            i = rawUrl.indexOf(';');
            if (i < 0) {
                i = rawUrl.length();
            }
        }
        this.url = rawUrl.substring(0, i);

        this.method = method;
        this.ratio = ratio;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestSize = requestSize;
        this.responseSize = responseSize;
        this.requestBody = requestBody;
        this.requestHeader = requestHeader;
        this.responseHeader = responseHeader;
        this.userAgent = userAgent;
        this.contentType = contentType;
        this.timestamp = Long.valueOf(System.currentTimeMillis());
    }

    public final String getUrl() {
        if (this.url.length() > 1000) {
            return this.url.substring(0, 1000);
        }
        return this.url;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final int getErrorCode() {
        synchronized (this.lock) {
            return this.errorCode;
        }
    }

    public final void setErrorCode(int errorCode) {
        synchronized (this.lock) {
            this.errorCode = errorCode;
        }
    }

    public final long getRequestSize() {
        return this.requestSize;
    }

    public final long getResponseSize() {
        return this.responseSize;
    }

    public final String getRequestHeader() {
        return this.requestHeader;
    }

    public final String getResponseHeader() {
        return this.responseHeader;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final String getContentType() {
        return this.contentType;
    }
}
