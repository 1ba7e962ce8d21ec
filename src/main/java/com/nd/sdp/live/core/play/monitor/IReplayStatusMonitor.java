package com.nd.sdp.live.core.play.monitor;

/**
 * 回放观看状态（开始观看、心跳、结束观看）上报接口定义
 */
public interface IReplayStatusMonitor {

    /**
     * 观看回放-心跳
     */
    void maintainWatchReplayTimer(String replay, String hid);

    /**
     * 观看回放-开始
     */
    void startWatchReplayTimer(String id);

    /**
     * 观看回放-停止心跳（并上报结束）
     */
    void stopWatchHeartBeatTimer(String replayId, String hid);

    /**
     * 观看回放-结束
     */
    void endWatchHeartBeatTimer(String replayId, String hid);
}
