package com.nd.sdp.lib.trantor.codec;

/**
 * A packet read from the wire.
 */
public interface IRecvPacket {
    IPacketHeader getHeader();

    boolean isHeartBeatRequest();

    boolean isHeartBeatResponse();
}
