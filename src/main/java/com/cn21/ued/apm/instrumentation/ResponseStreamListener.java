package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.instrumentation.io.StreamEvent;
import com.cn21.ued.apm.instrumentation.io.StreamListener;

final class ResponseStreamListener implements StreamListener {

    private TracedHttpsURLConnection owner;
    private final ApiTrace transaction;

    ResponseStreamListener(TracedHttpsURLConnection owner, ApiTrace transaction) {
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public final void onError(StreamEvent event) {

        if (!this.transaction.isComplete()) {
            this.transaction.setResponseSize(event.getBytes());
        }

        owner.error(event.getException());
    }

    @Override
    public final void onComplete(StreamEvent event) {
        //数据上报
        if (!this.transaction.isComplete()) {
            //响应的contentlength
            long contentLength = this.owner.delegate.getContentLength();
            //读取返回结果的成功长度
            long sum = event.getBytes();

            if (contentLength < 0) {
                contentLength = sum;
            }

            this.transaction.setResponseSize(contentLength);

            //上报数据
            TracedHttpsURLConnection.report(this.transaction);
        }
    }
}
