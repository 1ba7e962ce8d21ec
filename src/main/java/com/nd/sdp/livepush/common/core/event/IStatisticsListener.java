package com.nd.sdp.livepush.common.core.event;

/**
 * 推流统计：缓冲次数、上行速度、音视频缓存帧数
 */
public interface IStatisticsListener {

    void onBufferCount(int bufferCount, int duration);

    void onSpeed(float speed);

    void onVoiceCacheFrame(int frames);

    void onVideoCacheFrame(int frames);
}
