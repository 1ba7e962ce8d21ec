package com.nd.sdp.lib.trantor.codec;

/**
 * A packet to write; getBody is the complete bytes (header and body).
 */
public interface ISendPacket {
    byte[] getBody();

    /**
     * Whether the received packet answers this one.
     */
    boolean isMyResponse(IRecvPacket packet);

    /**
     * Whether the wait for this packet's answer has run past its time span since it was sent.
     */
    boolean isOverTime();
}
