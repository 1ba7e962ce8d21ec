package com.nd.sdp.ele.android.video.core.listener;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 视频播放过程的监听. onBefore* 返回 true 表示拦截该动作.
 */
public interface OnVideoListener {

    /** 播放某个视频之前, 返回 true 则不播放 */
    boolean onBeforeVideoPlay(Video video, long currentPosition);

    /** 视频已交给引擎播放 */
    void onAfterVideoPlay(Video video, long currentPosition);

    /** 引擎准备中 */
    void onVideoPrepare(VideoState videoState);

    /** 开始(或继续)播放之前, 返回 true 则不开始 */
    boolean onBeforeVideoPlayStart();

    /** 开始(或继续)播放 */
    void onVideoPlayStart();

    /** 缓冲进度 */
    void onVideoLoading(float percent);

    /** 缓冲速度 */
    void onVideoLoadingRate(float speed);

    /** 跳转之前, 返回 true 则不跳转 */
    boolean onBeforeVideoSeek(long seekPosition);

    void onVideoSeek(long seekPosition);

    /** 播放位置变化(进度刷新) */
    void onVideoPositionChanged();

    /** 暂停之前, 返回 true 则不暂停 */
    boolean onBeforeVideoPause();

    void onVideoPause();

    /** 播放完成 */
    void onVideoFinish(VideoState videoState);

    /** 播放出错 */
    void onPlayError(VideoState videoState, ErrorInfo error);

    /** 出错处理结束(重试用完), 展示错误 */
    void onPlayErrorFinish(ErrorInfo errorInfo);

    /** 播放器停止 */
    void onVideoPlayerStop();
}
