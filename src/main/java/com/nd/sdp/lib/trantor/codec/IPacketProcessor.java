package com.nd.sdp.lib.trantor.codec;

import com.nd.sdp.lib.trantor.connection.ISocketSession;

/**
 * The protocol that a session speaks: how headers and packets are read, which packets are the
 * heartbeats, and where received packets go.
 */
public interface IPacketProcessor {

    IRecvPacket generatePacketFromRawData(IPacketHeader header, byte[] rawData);

    IPacketHeader generatePacketHeader(byte[] rawData, int headerLen);

    ISendPacket generateHeartbeatRequestPacket();

    ISendPacket generatrHeartbeatAckPacket();

    void onNewPacketReceived(ISocketSession session, IRecvPacket packet);
}
