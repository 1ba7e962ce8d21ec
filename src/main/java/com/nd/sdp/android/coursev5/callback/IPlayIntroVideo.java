/*
 * Lets a caller ask another object to start playback without knowing its concrete type.
 */
package com.nd.sdp.android.coursev5.callback;

/**
 * 播放介绍视频的接口
 */
public interface IPlayIntroVideo {

    void playIntroVideo();
}
