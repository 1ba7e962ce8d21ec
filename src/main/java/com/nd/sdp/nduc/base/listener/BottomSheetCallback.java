package com.nd.sdp.nduc.base.listener;

/**
 * 底部弹框状态及滑动的回调
 */
public interface BottomSheetCallback {
    void onStateChanged(int newState);

    void onSlide(float slideOffset);
}
