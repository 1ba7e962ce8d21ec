package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import java.util.Iterator;

/**
 * The packets sent and waiting for the server's answer, found again by seq.
 */
public interface IAckingPacketPool {

    boolean isEmpty();

    boolean addNewPacket(SDPBaseSendPacket packet);

    SDPBaseSendPacket removePacketBySeq(int seq);

    SDPBaseSendPacket getPacketBySeq(int seq);

    SDPBaseSendPacket popPacket();

    void clear();

    Iterator<SDPBaseSendPacket> iterator();

    boolean hasMessage(IMessage message);

    boolean hasMessage(String localMsgID);

    int size();
}
