package com.nd.sdp.networkmonitor.io;

import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read from the wrapped stream and tells its listeners when the stream ends
 * (read returns -1, or close) or a read fails.
 */
public class CountingInputStream extends InputStream implements StreamCompleteListenerSource {
    private final InputStream impl;
    private final StreamCompleteListenerManager listenerManager = new StreamCompleteListenerManager();
    private long count = 0;

    public CountingInputStream(InputStream impl) throws IOException {
        this(impl, false);
    }

    /**
     * @param enableBuffering kept for callers that read the body length up front; the count is
     *                        taken as the bytes pass through either way
     */
    public CountingInputStream(InputStream impl, boolean enableBuffering) throws IOException {
        if (impl == null) {
            throw new IOException("CountingInputStream: input stream cannot be null");
        }
        this.impl = impl;
    }

    @Override
    public void addStreamCompleteListener(StreamCompleteListener listener) {
        listenerManager.addListener(listener);
    }

    @Override
    public void removeStreamCompleteListener(StreamCompleteListener listener) {
        listenerManager.removeListener(listener);
    }

    public long getCount() {
        return count;
    }

    @Override
    public int read() throws IOException {
        try {
            int n = impl.read();
            if (n >= 0) {
                count++;
            } else {
                notifyStreamComplete();
            }
            return n;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int n = impl.read(b, off, len);
            if (n >= 0) {
                count += n;
            } else {
                notifyStreamComplete();
            }
            return n;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            long n = impl.skip(byteCount);
            count += n;
            return n;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return impl.available();
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            impl.close();
            notifyStreamComplete();
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public boolean markSupported() {
        return impl.markSupported();
    }

    @Override
    public synchronized void mark(int readlimit) {
        impl.mark(readlimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            impl.reset();
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    private void notifyStreamComplete() {
        if (!listenerManager.isComplete()) {
            listenerManager.notifyComplete(new StreamCompleteEvent(this, count));
        }
    }

    private void notifyStreamError(Exception e) {
        if (!listenerManager.isComplete()) {
            listenerManager.notifyError(new StreamCompleteEvent(this, count, e));
        }
    }
}
