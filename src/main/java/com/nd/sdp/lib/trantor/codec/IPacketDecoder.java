package com.nd.sdp.lib.trantor.codec;

/**
 * Turns a header and the body read after it into a packet and hands it on.
 */
public interface IPacketDecoder {

    void doDecode(IPacketHeader header, byte[] packetData) throws Exception;
}
