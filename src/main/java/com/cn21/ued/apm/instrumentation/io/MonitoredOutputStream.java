package com.cn21.ued.apm.instrumentation.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 统计写出的字节数，关闭或出错时通知监听者
 */
public final class MonitoredOutputStream extends OutputStream {
    private final OutputStream out;
    private final StreamMonitor monitor = new StreamMonitor();

    public MonitoredOutputStream(OutputStream out) throws IOException {
        if (out == null) {
            throw new IOException("output stream is null");
        }
        this.out = out;
    }

    public void setListener(StreamListener listener) {
        monitor.listener = listener;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            monitor.count++;
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            out.write(buffer, offset, length);
            monitor.count += length;
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
            monitor.finish(null);
        } catch (IOException e) {
            monitor.finish(e);
            throw e;
        }
    }
}
