package com.nd.sdp.im.transportlayer.cache;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import java.util.Map;

/**
 * The packets kept in the database until the server acknowledges them.
 */
public interface ICachedPacketOperator {

    CachedPacket insert(String packetContent, int packetSeq, int packetType);

    /**
     * The kept packets rebuilt, by seq.
     */
    Map<Integer, SDPBaseSendPacket> query();

    void delete(CachedPacket cachedPacket);

    void update(CachedPacket cachedPacket);

    /**
     * Whether no kept packet has this seq yet.
     */
    boolean validateSeq(int packetSeq);
}
