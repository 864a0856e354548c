package com.cn21.ued.apm.instrumentation.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 统计读取的字节数，读完、关闭或出错时通知监听者
 */
public final class MonitoredInputStream extends InputStream {
    private final InputStream in;
    private final StreamMonitor monitor = new StreamMonitor();

    public MonitoredInputStream(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("input stream is null");
        }
        this.in = in;
    }

    public MonitoredInputStream(InputStream in, boolean buffered) throws IOException {
        this(buffered && in != null ? new BufferedInputStream(in) : in);
    }

    public void setListener(StreamListener listener) {
        monitor.listener = listener;
    }

    @Override
    public int read() throws IOException {
        try {
            int b = in.read();
            if (b < 0) {
                monitor.finish(null);
            } else {
                monitor.count++;
            }
            return b;
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int n = in.read(buffer, offset, length);
            if (n < 0) {
                monitor.finish(null);
            } else {
                monitor.count += n;
            }
            return n;
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(n);
        monitor.count += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
            monitor.finish(null);
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }
}
