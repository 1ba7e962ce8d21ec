package com.nd.sdp.android.common.ui.wheel.listener;

/**
 * 滚轮选中项变化回调
 */
public interface OnWheelChangedListener<T> {

    /**
     * 滚动停止、选中项确定
     *
     * @param isTouch 是否由用户操作引起
     */
    void onWheelSelected(int position, T item, boolean isTouch);

    /**
     * 滚动中经过某一项
     */
    void onWheelScroll(int position, T item, boolean changeSize);
}
