package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * The packets waiting for the next connection to be sent.
 */
public interface IPendingPacketPool {

    boolean isEmpty();

    boolean pushPacket(SDPBaseSendPacket packet);

    SDPBaseSendPacket popPacket();

    void clear();

    boolean hasMessage(IMessage message);

    boolean hasMessage(String localMsgID);

    void deleteMessage(IMessage message);
}
