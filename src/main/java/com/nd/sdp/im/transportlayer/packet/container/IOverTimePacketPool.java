package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * The packets given up on after their retries, kept so that a late answer still finds them.
 */
public interface IOverTimePacketPool {

    boolean addNewPacket(SDPBaseSendPacket packet);

    SDPBaseSendPacket getPacketBySeq(int seq);

    boolean removePacket(SDPBaseSendPacket packet);

    void clear();
}
