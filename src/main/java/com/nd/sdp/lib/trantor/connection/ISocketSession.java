/*
 * Contract for one socket connection: connecting either by resolved address or by host and port,
 * closing, and exposing its ID, status, idle time, session info, packet processor and
 * configuration. Outgoing traffic goes through two separate send calls, one for heartbeats and one
 * for ordinary packets, each reporting success as a boolean.
 */
package com.nd.sdp.lib.trantor.connection;

import android.content.Context;

import com.nd.sdp.lib.trantor.codec.IPacketProcessor;
import com.nd.sdp.lib.trantor.codec.ISendPacket;
import com.nd.sdp.lib.trantor.enumConst.SessionStatus;

import java.net.InetSocketAddress;

/**
 * SocketSession用来管理Socket连接的建立、心跳、发包收包等功能
 */
public interface ISocketSession {

    /**
     * 连接
     */
    boolean connectToServer(Context context, InetSocketAddress address) throws Exception;
    
    boolean connectToServer(Context context, String ip, int port) throws Exception;

    /**
     * 关闭连接
     */
    boolean close();

    long getID();  //用以返回Session的ID

    IPacketProcessor getPacketProcessor() ;

    ITrantorSessionConfig getSessionConfig() ;

    long getSessionIdleTime(); // 得到自上次数据执行了多少毫秒


    /**
     * 获取的是当前用户的Session Info
     */
    String getSessionInfo();

    SessionStatus getStatus();


    boolean sendHeartBeatRequest(ISendPacket packet);
    boolean sendPacket(ISendPacket packetWrapper);

}
