package com.nd.sdp.lib.trantor.connection;

import com.nd.sdp.lib.trantor.enumConst.HeartBeatType;

/**
 * Socket and heartbeat settings of a session (times in milliseconds, sizes in bytes).
 */
public interface ITrantorSessionConfig {
    int getConnectTimeOut();

    void setConnectTimeOut(int timeOut);

    HeartBeatType getHeartbeatType();

    void setHeartbeatType(HeartBeatType type);

    int getInitSessionRecvBufferSize();

    void setInitSessionRecvBufferSize(int size);

    int getMaxSessionRecvBufferSize();

    void setMaxSessionRecvBufferSize(int size);

    int getRecvIdleInterval();

    void setRecvIdleInterval(int interval);

    int getSendIdleInterval();

    void setSendIdleInterval(int interval);

    int getSocketRecvBufferSize();

    void setSocketRecvBufferSize(int size);

    int getSocketSendBufferSize();

    void setSocketSendBufferSize(int size);
}
