/*
 * Connects a session to a domain and port, allowing up to a given try count.
 */
package com.nd.sdp.lib.trantor.connection;

import android.content.Context;

/**
 * Socket Session 连接器的接口
 *
 */
public interface ITrantorSessionConnector {
    boolean connectToServer(Context context, ISocketSession session, String domainName, int port, int iTryCount);
}
