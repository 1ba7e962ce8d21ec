/*
 * Callbacks for live playback lifecycle events. Each one gets the source object except
 * onSeekCompleted, which gets nothing.
 */
package com.nd.sdp.liveplay.common.event;

public interface VideoLiveStateListener<T> {

    void onLivePrepared(T t);//准备完成

    void onLiveLoading(T t);//初始化进页面

    void onLiveCompleted(T t);//直播结束

    void onLiveStateChange(T t, int what, String msg);//直播状态

    void onLiveStartPlay(T t);//开始播放

    void onLiveStopPlay(T t);//停止播放

    void onSeekCompleted();

}
