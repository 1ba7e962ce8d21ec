package com.nd.sdp.networkmonitor.io;

import com.nd.sdp.networkmonitor.bus.StreamCompleteEvent;
import com.nd.sdp.networkmonitor.bus.StreamCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of one stream and tells each of them once, on end or on error.
 */
class StreamCompleteListenerManager {
    private final List<StreamCompleteListener> listeners = new ArrayList<>();
    private boolean streamComplete;

    boolean isComplete() {
        synchronized (listeners) {
            return streamComplete;
        }
    }

    void addListener(StreamCompleteListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    void removeListener(StreamCompleteListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void notifyComplete(StreamCompleteEvent event) {
        for (StreamCompleteListener listener : take()) {
            listener.streamComplete(event);
        }
    }

    void notifyError(StreamCompleteEvent event) {
        for (StreamCompleteListener listener : take()) {
            listener.streamError(event);
        }
    }

    // The first end or error wins: later ones find no listeners.
    private List<StreamCompleteListener> take() {
        synchronized (listeners) {
            if (streamComplete) {
                return new ArrayList<>();
            }
            streamComplete = true;
            List<StreamCompleteListener> copy = new ArrayList<>(listeners);
            listeners.clear();
            return copy;
        }
    }
}
