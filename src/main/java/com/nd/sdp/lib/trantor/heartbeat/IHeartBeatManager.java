package com.nd.sdp.lib.trantor.heartbeat;

import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * Keeps a session's heartbeat: when data last went each way, heartbeats sent and answered, and
 * whether the session has been idle too long.
 */
public interface IHeartBeatManager {

    void onHeartbeatRequestFromServer(IRecvPacket request);

    void onHeartbeatResposneFromServer(Object response);

    /**
     * Called periodically: sends a heartbeat or reports a timeout when the session is idle.
     */
    void checkTimeOut();

    void updateLastRecvTime();

    void updateLastSendTime();

    /**
     * Milliseconds since data last went the way(s) the heartbeat watches.
     */
    long getIdleTime();

    void onHeartbeatRequestSended(ISendPacket packet);
}
