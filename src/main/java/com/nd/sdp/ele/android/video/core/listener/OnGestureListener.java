package com.nd.sdp.ele.android.video.core.listener;

import android.view.MotionEvent;

/**
 * 播放区域手势的监听; 返回 true 表示已处理
 */
public interface OnGestureListener {

    void onGestureStart(MotionEvent ev);

    boolean onGestureProgress(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onGestureEnd(MotionEvent ev);

    boolean onGestureSingleTab(MotionEvent ev);
}
