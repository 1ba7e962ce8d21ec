package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * What the writing thread asks of its session.
 */
public interface ISocketOutputOperation {
    /**
     * The next packet to write; blocks until there is one.
     */
    ISendPacket getUnSendPacket() throws InterruptedException;

    void onWriteComplete(ISendPacket packet);

    void onWriteException(ISendPacket packet);
}
