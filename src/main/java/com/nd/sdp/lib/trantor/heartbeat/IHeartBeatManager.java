package com.nd.sdp.lib.trantor.heartbeat;

import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * Keeps a session alive: sends heartbeats when it is idle and notices when answers stop coming.
 */
public interface IHeartBeatManager {
    /**
     * Called once a second.
     */
    void checkTimeOut();

    long getIdleTime();

    void updateLastRecvTime();

    void updateLastSendTime();

    void onHeartbeatRequestSended(ISendPacket packet);

    void onHeartbeatRequestFromServer(IRecvPacket request);

    void onHeartbeatResposneFromServer(Object response);
}
