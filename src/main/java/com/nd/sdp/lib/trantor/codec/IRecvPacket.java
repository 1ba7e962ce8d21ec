package com.nd.sdp.lib.trantor.codec;

/**
 * A packet read from the server.
 */
public interface IRecvPacket {

    boolean isHeartBeatRequest();

    boolean isHeartBeatResponse();

    IPacketHeader getHeader();
}
