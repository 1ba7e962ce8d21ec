package com.nd.sdp.lib.trantor.codec;

/**
 * The fixed-size head of a packet on the wire.
 */
public interface IPacketHeader {
    boolean isValid();

    /**
     * Length of the body that follows the header.
     */
    int getContentLength();

    int getHeaderLength();

    byte[] getData();
}
