/*
 * Mutable holder of session defaults with no validation or synchronisation. Sizes are in bytes and
 * intervals in milliseconds. The connect timeout is the exception: its setter takes seconds and
 * stores milliseconds.
 */
package com.nd.sdp.lib.trantor.connection.impl;

import com.nd.sdp.lib.trantor.connection.ITrantorSessionConfig;
import com.nd.sdp.lib.trantor.enumConst.HeartBeatType;

/**
 * 默认的Session配置
 *
 */
public class DefaultTrantorSessionConfig implements ITrantorSessionConfig {
    /**
     * Passed by newSocket to setReceiveBufferSize, as the send size below is to setSendBufferSize.
     */
    private int nSocketRecvBufferSize = 8192;             //Socket Recv buffer size
    private int nSocketSendBufferSize = 8192;             //Socket Send buffer size
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    private int nMaxSessionRecvBufferSize = 1024 * 1024 ;     //session的最大接收缓冲区大小
    /**
     * 32 * 1024 = 32,768 bytes.
     */
    private int nInitSessionRecvBufferSize = 32 * 1024 ;     //session接收缓冲区的初始大小
    /**
     * Stored in milliseconds: 30 * 1000 = 30,000.
     */
    private int nConnectTimeOut = 30 * 1000;

    /**
     * 90 * 1000 = 90,000 ms, the same as the send interval.
     */
    private int nRecvIdleInterval = 90 * 1000;   //recv的最大间隔
    private int nSendIdleInterval = 90 * 1000;   //send的最大间隔
    /**
     * Defaults to Both, combined with the two idle intervals above.
     */
    private HeartBeatType mHeartBeatType = HeartBeatType.Both;

    @Override
    public int getSocketRecvBufferSize() {
        return nSocketRecvBufferSize;
    }

    @Override
    public void setSocketRecvBufferSize(int nSocketRecvBufferSize) {
        this.nSocketRecvBufferSize = nSocketRecvBufferSize;
    }

    @Override
    public int getMaxSessionRecvBufferSize() {
        return nMaxSessionRecvBufferSize;
    }

    @Override
    public void setMaxSessionRecvBufferSize(int nMaxSessionRecvBufferSize) {
        this.nMaxSessionRecvBufferSize = nMaxSessionRecvBufferSize;
    }

    @Override
    public int getInitSessionRecvBufferSize() {
        return nInitSessionRecvBufferSize;
    }

    @Override
    public void setInitSessionRecvBufferSize(int nInitSessionRecvBufferSize) {
        this.nInitSessionRecvBufferSize = nInitSessionRecvBufferSize;
    }

    @Override
    public int getSocketSendBufferSize() {
        return nSocketSendBufferSize;
    }

    @Override
    public void setSocketSendBufferSize(int nSocketSendBufferSize) {
        this.nSocketSendBufferSize = nSocketSendBufferSize;
    }

    @Override
    public int getConnectTimeOut() {
        return nConnectTimeOut;
    }

    @Override
    public void setConnectTimeOut(int timeOut) {
         // The argument is seconds, unlike every other setter here. For example,
         // setConnectTimeOut(30) stores 30,000, matching the default, and getConnectTimeOut then
         // returns 30,000, not 30.
         nConnectTimeOut = timeOut * 1000;
    }

    @Override
    public HeartBeatType getHeartbeatType(){
        return mHeartBeatType;
    }
    @Override
    public void setHeartbeatType(HeartBeatType type){
        this.mHeartBeatType = type;
    }


    @Override
    public int getRecvIdleInterval() {
        return nRecvIdleInterval;
    }

    @Override
    public void setRecvIdleInterval(int nRecvIdleInterval) {
        this.nRecvIdleInterval = nRecvIdleInterval;
    }

    @Override
    public int getSendIdleInterval() {
        return nSendIdleInterval;
    }

    @Override
    public void setSendIdleInterval(int nSendIdleInterval) {
        this.nSendIdleInterval = nSendIdleInterval;
    }


}
