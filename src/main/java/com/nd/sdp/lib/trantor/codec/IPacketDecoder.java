package com.nd.sdp.lib.trantor.codec;

/**
 * Turns a complete header and body into a packet and hands it on.
 */
public interface IPacketDecoder {
    void doDecode(IPacketHeader header, byte[] packetData) throws Exception;
}
