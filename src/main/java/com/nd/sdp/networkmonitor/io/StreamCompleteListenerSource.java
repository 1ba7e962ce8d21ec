package com.nd.sdp.networkmonitor.io;

import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;

/**
 * A stream that reports its end to listeners.
 */
public interface StreamCompleteListenerSource {
    void addStreamCompleteListener(StreamCompleteListener listener);

    void removeStreamCompleteListener(StreamCompleteListener listener);
}
