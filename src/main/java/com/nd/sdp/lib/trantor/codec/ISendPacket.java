package com.nd.sdp.lib.trantor.codec;

/**
 * A packet written to the server.
 */
public interface ISendPacket {

    /**
     * The bytes written to the socket, header included; null sends nothing.
     */
    byte[] getBody();

    /**
     * Whether the answer to this packet is overdue.
     */
    boolean isOverTime();

    boolean isMyResponse(IRecvPacket packet);
}
