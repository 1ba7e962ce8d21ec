package com.nd.sdp.networkmonitor.bus;

import java.util.EventObject;

/**
 * Raised by a counting stream when it reaches its end or fails. The source is the stream, the
 * bytes are the total that passed through it.
 */
public class StreamCompleteEvent extends EventObject {
    private final long bytes;
    private final Exception exception;

    public StreamCompleteEvent(Object source, long bytes, Throwable exception) {
        super(source);
        this.bytes = bytes;
        this.exception = exception == null || exception instanceof Exception
                ? (Exception) exception : new Exception(exception);
    }

    public StreamCompleteEvent(Object source, long bytes) {
        this(source, bytes, null);
    }

    public long getBytes() {
        return bytes;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isError() {
        return exception != null;
    }
}
