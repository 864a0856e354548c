package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.instrumentation.io.StreamEvent;
import com.cn21.ued.apm.instrumentation.io.StreamListener;

final class InputStreamListener implements StreamListener {
    private final ApiTrace trace;
    private TracedHttpURLConnection owner;

    InputStreamListener(TracedHttpURLConnection owner, ApiTrace trace) {
        this.owner = owner;
        this.trace = trace;
    }

    @Override
    public final void onError(StreamEvent streamEvent) {
        if (!trace.isComplete()) {
            trace.setResponseSize(streamEvent.getBytes());
        }
        owner.error(streamEvent.getException());
    }

    @Override
    public final void onComplete(StreamEvent streamEvent) {
        if (!trace.isComplete()) {
            long contentLength = owner.connection.getContentLength();
            long bytes = streamEvent.getBytes();
            if (contentLength < 0) {
                contentLength = bytes;
            }
            trace.setResponseSize(contentLength);
            TracedHttpURLConnection.reportTrace(trace);
        }
    }
}
