package com.nd.sdp.lib.trantor.heartbeat;

import com.nd.sdp.lib.trantor.codec.IRecvPacket;

/**
 * Told by the heartbeat manager.
 */
public interface ITrantorHeartbeatObserver {
    void onHeartbeatTimeout();

    void onHeartbeatResponse();

    void onHeartbeatRequest(IRecvPacket heartbeat);
}
