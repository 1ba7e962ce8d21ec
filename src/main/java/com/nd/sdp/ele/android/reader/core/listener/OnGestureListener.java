package com.nd.sdp.ele.android.reader.core.listener;

import android.view.MotionEvent;

/**
 * 阅读视图手势监听
 */
public interface OnGestureListener {

    /**
     * 单击
     */
    void onGestureSingleTapUp(MotionEvent e);
}
