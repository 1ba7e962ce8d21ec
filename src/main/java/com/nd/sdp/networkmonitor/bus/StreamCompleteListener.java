package com.nd.sdp.networkmonitor.bus;

/**
 * Told once when a counted stream ends or fails.
 */
public interface StreamCompleteListener {
    void streamComplete(StreamCompleteEvent event);

    void streamError(StreamCompleteEvent event);
}
