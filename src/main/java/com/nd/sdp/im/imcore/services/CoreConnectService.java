package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * The connection to the IM server, and the push binding that rides on it.
 */
public interface CoreConnectService {

    void startIM();

    void stopIM();

    void bindPush(String projectId, String token, String device);

    void unbindPush(String projectId);

    IMConnectionLayerStatus getConnectionStatus();
}
