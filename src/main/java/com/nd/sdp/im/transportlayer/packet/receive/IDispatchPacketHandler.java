package com.nd.sdp.im.transportlayer.packet.receive;

import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Handles one kind of packet that the server pushes (a request of the server, by method id).
 */
public interface IDispatchPacketHandler {

    void onReceived(MsgData packetData);
}
