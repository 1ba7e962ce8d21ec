package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * Told what happens on a session: closing, packets written or not, heartbeats.
 */
public interface ISessionEventObserver {

    void onSessionClosed(long id);

    void onSendPacketFailed(ISocketSession session, ISendPacket packet);

    void onSendPacketSuccess(ISocketSession session, ISendPacket packet);

    void onHeartBeatTimeOut(ISocketSession session);

    void onHeartBeatRequest(ISocketSession session);

    void onHeartBeatResponse(ISocketSession session);
}
