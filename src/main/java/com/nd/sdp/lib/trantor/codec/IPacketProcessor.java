package com.nd.sdp.lib.trantor.codec;

import com.nd.sdp.lib.trantor.connection.ISocketSession;

/**
 * The protocol of a session: how headers and packets are parsed, how heartbeats look, and what to
 * do with a received packet.
 */
public interface IPacketProcessor {
    IPacketHeader generatePacketHeader(byte[] rawData, int headerLen);

    IRecvPacket generatePacketFromRawData(IPacketHeader header, byte[] rawData);

    ISendPacket generateHeartbeatRequestPacket();

    ISendPacket generatrHeartbeatAckPacket();

    void onNewPacketReceived(ISocketSession session, IRecvPacket packet);
}
