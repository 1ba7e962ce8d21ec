package com.nd.sdp.ele.android.video.core.listener;

/**
 * 手势拖动进度的监听
 */
public interface OnGestureSeekListener {

    void onGestureSeekStart(long position);

    void onGestureSeek(long startPosition, long seekPosition);

    void onGestureSeekEnd(long seekPosition);
}
