package com.nd.sdp.android.uc.client;

/**
 * Receives each HTTP exchange as a JSON log line.
 */
public interface HttpLogListener {
    void onHttpLog(String json);
}
