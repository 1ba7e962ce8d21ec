package com.nd.sdp.networkmonitor.io;

import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts the bytes written to the wrapped stream and tells its listeners when it is closed or a
 * write fails.
 */
public class CountingOutputStream extends OutputStream implements StreamCompleteListenerSource {
    private final OutputStream impl;
    private final StreamCompleteListenerManager listenerManager = new StreamCompleteListenerManager();
    private long count = 0;

    public CountingOutputStream(OutputStream impl) {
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
    public void write(int oneByte) throws IOException {
        try {
            impl.write(oneByte);
            count++;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        try {
            impl.write(buffer, offset, count);
            this.count += count;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            impl.flush();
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
