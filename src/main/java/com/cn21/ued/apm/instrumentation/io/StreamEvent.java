package com.cn21.ued.apm.instrumentation.io;

/**
 * 流读写结束（或出错）时的字节数
 */
public final class StreamEvent {
    private final long bytes;
    private final Exception exception;

    StreamEvent(long bytes, Exception exception) {
        this.bytes = bytes;
        this.exception = exception;
    }

    public long getBytes() {
        return bytes;
    }

    public Exception getException() {
        return exception;
    }
}
