package com.nd.sdp.live.core.play.monitor;

/**
 * 聊天室人数监听的开始、停止接口定义
 */
public interface IMemberMonitor {

    /**
     * 人数-轮询开始
     */
    void startAccountTimer(String roomId);

    /**
     * 人数-轮询结束
     */
    void stopAccountTimer();
}
