package com.nd.android.coresdk.service;

/**
 * The connection to the IM server for the signed-in user.
 */
public interface ConnectService {
    /**
     * Connects for the signed-in user; nothing happens without one.
     */
    void startIM();

    /**
     * Disconnects and forgets the user's IM state.
     */
    void stopIM();

    /**
     * An IMConnectionStatusConst value.
     */
    int getConnectionStatus();
}
