/*
 * Single-method callback that receives a boolean to enable or disable swipe-back dragging.
 */
package com.nd.sdp.android.apffloatview.inteface;

public interface OnSwipeBackTouchListener {
    public void setSwipeBackEnable(boolean isDragEnable);
}
