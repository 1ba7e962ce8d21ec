package com.nd.sdp.networkmonitor;

/**
 * A wrapper around one HTTP exchange; it saves its network record once the exchange is over.
 */
public interface ISessionWorker {
    void onSessionComplete();
}
