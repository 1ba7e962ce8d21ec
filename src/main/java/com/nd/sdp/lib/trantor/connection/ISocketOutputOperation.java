package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * The session side of the writer task: it hands out the packets to write and hears how the
 * writing went.
 */
public interface ISocketOutputOperation {

    /**
     * The next packet to write; blocks until there is one.
     */
    ISendPacket getUnSendPacket() throws InterruptedException;

    void onWriteComplete(ISendPacket packet);

    void onWriteException(ISendPacket packet);
}
