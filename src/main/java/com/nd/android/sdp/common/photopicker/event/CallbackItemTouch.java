package com.nd.android.sdp.common.photopicker.event;

/**
 * 拖动排序回调
 */
public interface CallbackItemTouch {

    /**
     * 拖动中条目每移动一格回调一次
     */
    void itemTouchOnMove(int oldPosition, int newPosition);
}
