package com.nd.sdp.lib.trantor.codec;

/**
 * The fixed-size header in front of each packet on the wire.
 */
public interface IPacketHeader {

    boolean isValid();

    /**
     * The length of the body that follows the header.
     */
    int getContentLength();

    int getHeaderLength();

    byte[] getData();
}
