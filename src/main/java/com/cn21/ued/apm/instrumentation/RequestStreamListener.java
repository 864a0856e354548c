package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.instrumentation.io.StreamEvent;
import com.cn21.ued.apm.instrumentation.io.StreamListener;

final class RequestStreamListener implements StreamListener {
    private TracedHttpsURLConnection owner;
    private final ApiTrace transaction;

    RequestStreamListener(TracedHttpsURLConnection owner, ApiTrace transaction) {
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public final void onError(StreamEvent event) {
        if (!this.transaction.isComplete()) {
            this.transaction.setRequestSize(event.getBytes());
        }
        this.owner.error(event.getException());
    }

    @Override
    public final void onComplete(StreamEvent event) {
        if (!this.transaction.isComplete()) {
            String contentLength = this.owner.delegate.getRequestProperty("content-length");
            long bytes = event.getBytes();
            //请求头中的content-length可解析时优先使用
            if (contentLength != null) {
                try {
                    bytes = Long.parseLong(contentLength);
                } catch (NumberFormatException ignored) {
                }
            }
            this.transaction.setRequestSize(bytes);
            TracedHttpsURLConnection.report(this.transaction);
        }
    }
}
