package com.nd.sdp.lib.trantor.heartbeat;

import com.nd.sdp.lib.trantor.codec.IRecvPacket;

/**
 * Told of the heartbeat of a session.
 */
public interface ITrantorHeartbeatObserver {

    void onHeartbeatTimeout();

    void onHeartbeatResponse();

    void onHeartbeatRequest(IRecvPacket heartbeat);
}
