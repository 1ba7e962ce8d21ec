package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * Told about what happens on a session.
 */
public interface ISessionEventObserver {
    void onSessionClosed(long id);

    void onSendPacketSuccess(ISocketSession session, ISendPacket packet);

    void onSendPacketFailed(ISocketSession session, ISendPacket packet);

    void onHeartBeatRequest(ISocketSession session);

    void onHeartBeatResponse(ISocketSession session);

    void onHeartBeatTimeOut(ISocketSession session);
}
