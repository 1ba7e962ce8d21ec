/*
 * Callback contract through which a socket reader reports raw reads, complete packets and
 * failures.
 */
package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.codec.IPacketHeader;

/**
 * Socket输入流的处理接口
 *
 */
public interface ISocketInputOperation {
    void onRecvData(byte[] data, int len);
    void onRecvComplete(IPacketHeader header, byte[] content);
    void onRecvException(Throwable throwable);
}
