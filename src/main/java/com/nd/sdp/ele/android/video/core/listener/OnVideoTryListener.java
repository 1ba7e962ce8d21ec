package com.nd.sdp.ele.android.video.core.listener;

import com.nd.sdp.ele.android.video.core.model.Video;

/**
 * 出错后重试播放的监听
 */
public interface OnVideoTryListener {

    /** 重试之前, 返回 true 则不重试 */
    boolean onBeforeTryPlay(Video video, long position);

    void onTryPlay(Video video, long position, boolean result);
}
