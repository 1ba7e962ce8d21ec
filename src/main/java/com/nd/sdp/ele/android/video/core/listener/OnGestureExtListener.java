/*
 * Extends the base gesture listener with one extra double-tap callback.
 */
package com.nd.sdp.ele.android.video.core.listener;

import android.view.MotionEvent;

/**
 * 手势监听接口扩展
 */
public interface OnGestureExtListener extends OnGestureListener {

    boolean onGestureDoubleTab(MotionEvent ev);

}
