package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.instrumentation.io.StreamEvent;
import com.cn21.ued.apm.instrumentation.io.StreamListener;

final class OutputStreamListener implements StreamListener {
    private final ApiTrace trace;
    private TracedHttpURLConnection owner;

    OutputStreamListener(TracedHttpURLConnection owner, ApiTrace trace) {
        this.owner = owner;
        this.trace = trace;
    }

    @Override
    public final void onError(StreamEvent streamEvent) {
        if (!trace.isComplete()) {
            trace.setRequestSize(streamEvent.getBytes());
        }
        owner.error(streamEvent.getException());
    }

    @Override
    public final void onComplete(StreamEvent streamEvent) {
        if (!trace.isComplete()) {
            String hdrValue = owner.connection.getRequestProperty("content-length");
            long contentLength = streamEvent.getBytes();
            if (hdrValue != null) {
                try {
                    contentLength = Long.parseLong(hdrValue);
                } catch (NumberFormatException nfe) {
                }
            }

            trace.setRequestSize(contentLength);
            TracedHttpURLConnection.reportTrace(trace);
        }
    }
}
