package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.enumConst.HeartBeatType;

/**
 * Socket buffer sizes, the connect timeout and the heartbeat of a session.
 */
public interface ITrantorSessionConfig {

    int getSocketRecvBufferSize();

    void setSocketRecvBufferSize(int size);

    int getMaxSessionRecvBufferSize();

    void setMaxSessionRecvBufferSize(int size);

    int getInitSessionRecvBufferSize();

    void setInitSessionRecvBufferSize(int size);

    int getSocketSendBufferSize();

    void setSocketSendBufferSize(int size);

    /**
     * In milliseconds.
     */
    int getConnectTimeOut();

    /**
     * In seconds.
     */
    void setConnectTimeOut(int timeOut);

    HeartBeatType getHeartbeatType();

    void setHeartbeatType(HeartBeatType type);

    /**
     * Milliseconds without receiving after which a heartbeat is due.
     */
    int getRecvIdleInterval();

    void setRecvIdleInterval(int interval);

    /**
     * Milliseconds without sending after which a heartbeat is due.
     */
    int getSendIdleInterval();

    void setSendIdleInterval(int interval);
}
